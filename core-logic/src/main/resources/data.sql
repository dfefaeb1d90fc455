-- the administrator (id 1, account "admin", password admin@123); the password is stored as a BCrypt hash
INSERT IGNORE INTO sys_admin (id, password) VALUES (1, '$2a$10$JI9ySHdrSCNfVqNjjBqm2eK9kBaXfK.YdCEKPfkpuzu6N1enFJDpa');
-- a database seeded with the plain password gets the hash in its place
UPDATE sys_admin SET password = '$2a$10$JI9ySHdrSCNfVqNjjBqm2eK9kBaXfK.YdCEKPfkpuzu6N1enFJDpa' WHERE id = 1 AND password = 'admin@123';
-- the weekly sign-in bonus read by the daily sign-in
INSERT INTO sys_common_setting (setting_tag, setting_desc, setting_type, value, parent_id)
SELECT '1EDW8CSHU8', '周签到奖励积分', 'point', '10', 0 FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM sys_common_setting WHERE setting_tag = '1EDW8CSHU8');
-- a page's translations are queried with all its key names at once: ck_name is matched with IN
INSERT INTO sys_table_conf (pkg, table_name, table_label, table_position, entity_name, column_name, column_label,
    column_orm_name, component_type, edit_position, edit_required, sql_ignore, sql_spell_mode, table_show, edit_show,
    edit_able, condition_type)
SELECT c.TABLE_NAME, c.TABLE_NAME, t.TABLE_COMMENT, 9999, 'LangContent', c.COLUMN_NAME, c.COLUMN_COMMENT,
    'ckName', 'INPUT', 9999, '0', '0', 'IN', '1', '1', '1', '0'
FROM information_schema.COLUMNS c
JOIN information_schema.TABLES t ON t.TABLE_SCHEMA = c.TABLE_SCHEMA AND t.TABLE_NAME = c.TABLE_NAME
WHERE c.TABLE_SCHEMA = DATABASE() AND c.TABLE_NAME = 'sys_lang_content' AND c.COLUMN_NAME = 'ck_name'
AND NOT EXISTS (SELECT 1 FROM sys_table_conf WHERE table_name = 'sys_lang_content' AND column_name = 'ck_name');
