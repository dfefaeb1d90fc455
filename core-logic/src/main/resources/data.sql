-- the administrator (id 1, account "admin"); its password is compared as stored
INSERT IGNORE INTO sys_admin (id, password) VALUES (1, 'admin@123');
-- the weekly sign-in bonus read by the daily sign-in
INSERT INTO sys_common_setting (setting_tag, setting_desc, setting_type, value, parent_id)
SELECT '1EDW8CSHU8', '周签到奖励积分', 'point', '10', 0 FROM DUAL
WHERE NOT EXISTS (SELECT 1 FROM sys_common_setting WHERE setting_tag = '1EDW8CSHU8');
