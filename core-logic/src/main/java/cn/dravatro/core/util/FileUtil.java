package cn.dravatro.core.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import org.springframework.http.MediaType;
import org.springframework.http.MediaTypeFactory;
import org.springframework.web.multipart.MultipartFile;

/**
 * File and storage-key helpers. IO errors are thrown as UncheckedIOException.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * A collision-free local name: uuid32 + "_" + the bare file name.
     */
    public static String resetName(String originalName) {
        String name = baseName(originalName).replace("..", "");
        return StrUtil.uuid32() + "_" + name;
    }

    /**
     * uuid32 + the original extension.
     */
    public static String rename(String originalName) {
        String name = baseName(originalName);
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? StrUtil.uuid32() + name.substring(dot) : StrUtil.uuid32();
    }

    /**
     * path/project/type/context/content/fileName without empty segments. Local storage
     * (fileType "0") on Windows uses the OS separator, everything else "/".
     */
    public static String getOssKey(String fileName, String path, String project, String type, String context,
                                   String content, String fileType, boolean isWindows) {
        String separator = "0".equals(fileType) && isWindows ? File.separator : "/";
        StringBuilder sb = new StringBuilder();
        for (String segment : new String[] {path, project, clean(type), clean(context), clean(content)}) {
            if (StrUtil.isNotEmpty(segment)) {
                sb.append(segment).append(separator);
            }
        }
        return sb.append(fileName).toString();
    }

    /**
     * Creates dir and the file if absent; returns the file's path.
     */
    public static String createFile(String dir, String name) {
        File folder = new File(dir);
        File file = new File(folder, name);
        try {
            Files.createDirectories(folder.toPath());
            if (!file.exists()) {
                Files.createFile(file.toPath());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return file.getPath();
    }

    public static void saveFile(MultipartFile file, String path) {
        try (InputStream in = file.getInputStream()) {
            Files.copy(in, Path.of(path), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static boolean checkFileExist(String dir, String name) {
        return new File(dir, name).exists();
    }

    /**
     * Lower-cased text after the last dot of the file name, "" if none.
     */
    public static String getFileExtension(Path path) {
        String name = path.getFileName() == null ? "" : path.getFileName().toString();
        int dot = name.lastIndexOf('.');
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static MediaType contentTypeSelector(String ext) {
        return MediaTypeFactory.getMediaType("x." + ext).orElse(MediaType.APPLICATION_OCTET_STREAM);
    }

    private static String baseName(String name) {
        if (name == null) {
            return "";
        }
        return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    }

    private static String clean(String segment) {
        return segment == null ? null : segment.replace("/", "").replace("\\", "").replace("..", "");
    }
}
