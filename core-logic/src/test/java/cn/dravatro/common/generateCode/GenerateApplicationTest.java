package cn.dravatro.common.generateCode;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.dravatro.ApiTestBase;
import cn.dravatro.core.util.StrUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * Runs the generator for userExtend into an empty folder against the program's database; the table
 * gets a text and a date column for the run, which the bean must keep as they are.
 */
class GenerateApplicationTest extends ApiTestBase {

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void generatesCompilableUserExtendModule() throws Exception {
        Path root = Files.createTempDirectory("gen");
        String userDir = System.getProperty("user.dir");
        System.setProperty("gen.db.host", "127.0.0.1");
        System.setProperty("gen.db.user", "root");
        System.setProperty("gen.db.password", "");
        System.setProperty("user.dir", root.toString());
        jdbc.execute("ALTER TABLE user_user_extend ADD COLUMN IF NOT EXISTS gen_note text, ADD COLUMN IF NOT EXISTS gen_day date");
        try {
            GenerateApplication.main(new String[0]);
        } finally {
            System.setProperty("user.dir", userDir);
            jdbc.execute("ALTER TABLE user_user_extend DROP COLUMN IF EXISTS gen_note, DROP COLUMN IF EXISTS gen_day");
        }
        Path dir = root.resolve("core-logic/src/main/java/cn/dravatro/business/usercenter/userExtend");
        List<Path> files = List.of("bean/UserExtend", "bean/UserExtendVO", "params/UserExtendCondition",
                "dao/UserExtendDao", "service/UserExtendService", "controller/UserExtendController")
                .stream().map(f -> dir.resolve(f + ".java")).toList();
        files.forEach(f -> assertTrue(Files.exists(f), f.toString()));

        String bean = Files.readString(files.getFirst());
        assertTrue(bean.contains("extends BaseEntity"));
        assertTrue(bean.contains("@Column(columnDefinition = \"text\")\n    private String genNote;"), bean);
        assertTrue(bean.contains("@Column(columnDefinition = \"date\")\n    private Date genDay;"), bean);
        List<String> columns = jdbc.queryForList("SELECT column_name FROM information_schema.columns"
                + " WHERE table_schema = DATABASE() AND table_name = 'user_user_extend'", String.class);
        assertTrue(columns.containsAll(List.of("id", "unique_tag", "user_id")));
        columns.stream().filter(c -> !c.equals("id") && !c.equals("unique_tag"))
                .forEach(c -> assertTrue(bean.contains(" " + StrUtil.transformName(c, false) + ";"), c));

        Path out = Files.createDirectory(root.resolve("classes"));
        List<String> args = new ArrayList<>(List.of("-proc:full", "-encoding", "UTF-8", "-d", out.toString(),
                "-cp", System.getProperty("java.class.path")));
        files.forEach(f -> args.add(f.toString()));
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(String[]::new)));
    }
}
