CREATE TABLE IF NOT EXISTS sys_company (
    id bigint AUTO_INCREMENT PRIMARY KEY,
    companyName varchar(255),
    companyNum varchar(64),
    companyType int,
    companyLogo text,
    businessLicense varchar(64),
    registerProvince varchar(64),
    registerCounty varchar(64),
    businessProvince varchar(64),
    businessCounty varchar(64),
    contact varchar(64),
    contactMobile varchar(32),
    companyStatus int,
    industryType int,
    staffCount int,
    busYears int,
    busRange varchar(1024),
    businessLicensePhotos text,
    legalPerson varchar(64),
    idCard varchar(32),
    phoneNumber varchar(32),
    idCardPhotos text,
    authenticationStatus int,
    authenticationNo varchar(64),
    createTime datetime DEFAULT CURRENT_TIMESTAMP,
    deleted int DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_company_attach (
    id bigint AUTO_INCREMENT PRIMARY KEY,
    companyId bigint,
    parentId bigint,
    grade int,
    type int,
    deleted int DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_company_manager (
    id bigint AUTO_INCREMENT PRIMARY KEY,
    companyId bigint,
    userId bigint,
    nickName varchar(64),
    phoneNumber varchar(32),
    idCard varchar(32),
    idCardPhotos text,
    grantBook text,
    deleted int DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_company_user (
    id bigint AUTO_INCREMENT PRIMARY KEY,
    companyId bigint,
    userId bigint,
    userStatus int,
    isDefault int,
    deleted int DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user (
    id bigint AUTO_INCREMENT PRIMARY KEY,
    userName varchar(64),
    nickName varchar(64),
    password varchar(128),
    phonenumber varchar(32),
    userType varchar(8),
    deleted int DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_user_role (
    id bigint AUTO_INCREMENT PRIMARY KEY,
    userId bigint,
    roleId bigint,
    deleted int DEFAULT 0
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS sys_dict (
    id bigint AUTO_INCREMENT PRIMARY KEY,
    dictType varchar(32),
    dictCode varchar(32),
    dictValue varchar(64),
    deleted int DEFAULT 0,
    UNIQUE KEY uk_dict (dictType, dictCode)
) DEFAULT CHARSET = utf8mb4;

INSERT IGNORE INTO sys_dict (dictType, dictCode, dictValue) VALUES
    ('HYLX', '1', '制造业'), ('HYLX', '2', '信息技术'), ('HYLX', '3', '批发和零售业'),
    ('RYGM', '1', '50人以下'), ('RYGM', '2', '50-200人'), ('RYGM', '3', '200人以上'),
    ('JYNX', '1', '1年以下'), ('JYNX', '2', '1-5年'), ('JYNX', '3', '5年以上'),
    ('ZCDZ', '500103', '重庆 渝中区'), ('ZCDZ', '500105', '重庆 江北区'), ('ZCDZ', '500106', '重庆 沙坪坝区'),
    ('JYDZ', '500103', '重庆 渝中区'), ('JYDZ', '500105', '重庆 江北区'), ('JYDZ', '500106', '重庆 沙坪坝区');
