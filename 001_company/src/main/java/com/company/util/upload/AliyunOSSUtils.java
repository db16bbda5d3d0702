/*
 * Uploads a file to an Aliyun OSS bucket from a MultipartFile, an InputStream or a byte array,
 * makes the object publicly readable and returns its HTTPS link. Each upload builds its own
 * OSSClient from the endpoint and access keys in AliyunOSSProperties and shuts it down in a
 * finally block. getFilePath builds object keys and getFileLink builds links. The stream and byte
 * variants also set no-cache metadata with a content type from getContentType. The MultipartFile
 * and InputStream variants log failures and return null, while the byte-array variant lets
 * exceptions reach the caller.
 */
package com.company.util.upload;

import com.aliyun.oss.ClientException;
import com.aliyun.oss.OSSClient;
import com.aliyun.oss.OSSException;
import com.aliyun.oss.model.CannedAccessControlList;
import com.aliyun.oss.model.ObjectMetadata;
import com.aliyun.oss.model.PutObjectRequest;
import com.aliyun.oss.model.PutObjectResult;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.web.multipart.MultipartFile;

/**
 * All settings come from the properties argument of each static method, so each call uses whatever
 * values the caller passes.
 */
@RefreshScope
public class AliyunOSSUtils {

    private static final Logger log = LoggerFactory.getLogger(AliyunOSSUtils.class);

    /**
     *  上传文件到阿里云服务器（文件类型：MultipartFile）
     *
     * @param aliyunOSSProperties OSS配置
     * @param multipartFile       文件（MultipartFile类型）
     * @return OSS外链地址
     */
    public static String uploadMultipartFile(AliyunOSSProperties aliyunOSSProperties, MultipartFile multipartFile) {
        // Returns null when an OSS, client or IO error occurs or putObject returns null; the error
        // is only logged, at info level.
        log.info("上传文件名称 ===> {}", multipartFile.getOriginalFilename());
        // OSSClient实例化
        OSSClient ossClient = new OSSClient(aliyunOSSProperties.getEndpoint(), aliyunOSSProperties.getAccessKeyId(), aliyunOSSProperties.getAccessKeySecret());
        // 文件外链
        String fileLink = null;
        try {
            // 文件路径
            String filePath = getFilePath(aliyunOSSProperties, multipartFile.getOriginalFilename());
            // 上传服务器
            PutObjectResult result = ossClient.putObject(new PutObjectRequest(aliyunOSSProperties.getBucketName(), filePath, multipartFile.getInputStream()));
            // 设置权限(公开读取)
            ossClient.setObjectAcl(aliyunOSSProperties.getBucketName(), filePath, CannedAccessControlList.PublicRead);
            // 返回文件外链
            if (result != null) {
                fileLink = getFileLink(aliyunOSSProperties, filePath);
            }
        } catch (OSSException ossException) {
            log.info("上传阿里云OSS服务器异常 ===> ", ossException.getMessage(), ossException);
        } catch (ClientException clientException) {
            log.info("上传阿里云OSS服务器异常 ===> ", clientException.getMessage(), clientException);
        } catch (IOException e) {
            log.info("上传阿里云OSS服务器异常 ===> ", e.getMessage(), e);
        } finally {
            // Runs on success and failure alike, so each call releases the client it created.
            ossClient.shutdown();
        }
        return fileLink;
    }

    /**
     * 上传文件到阿里云服务器（文件类型：InputStream）
     *
     * @param aliyunOSSProperties OSS配置
     * @param is                  文件（InputStream类型）
     * @param fileName            文件名（带后缀）
     * @return OSS外链地址
     */
    public static String uploadInputStream(AliyunOSSProperties aliyunOSSProperties, InputStream is, String fileName) {
        // Returns null on any exception. The stream is not closed here, so the caller keeps
        // ownership of it.
        log.info("上传文件名称 ===> {}", fileName);
        // 文件外链
        String fileLink = null;
        // OSSClient实例化
        OSSClient ossClient = new OSSClient(aliyunOSSProperties.getEndpoint(), aliyunOSSProperties.getAccessKeyId(), aliyunOSSProperties.getAccessKeySecret());
        try {
            // 封装上传文件，采用文件流方式，单独Length
            ObjectMetadata metadata = new ObjectMetadata();
            // Content length comes from is.available(), the number of bytes readable without
            // blocking.
            metadata.setContentLength(is.available());
            metadata.setCacheControl("no-cache");
            metadata.setHeader("Pragma", "no-cache");
            metadata.setContentEncoding("utf-8");
            metadata.setContentType(getContentType(fileName));
            String filePath = getFilePath(aliyunOSSProperties, fileName);
            // The disposition value carries the generated object key.
            metadata.setContentDisposition("filename/filesize=" + filePath);
            // 上传文件
            ossClient.putObject(aliyunOSSProperties.getBucketName(), filePath, is, metadata);
            // 设置权限(公开读取)
            ossClient.setObjectAcl(aliyunOSSProperties.getBucketName(), filePath, CannedAccessControlList.PublicRead);
            fileLink = getFileLink(aliyunOSSProperties, filePath);
        } catch (Exception e) {
            log.error("上传阿里云OSS服务器异常 ===> {}", e.getMessage(), e);
        } finally {
            ossClient.shutdown();
        }
        return fileLink;
    }

    /**
     * 上传文件到阿里云服务器（文件类型：byte[]）
     *
     * @param aliyunOSSProperties OSS配置
     * @param bytes               文件（byte[]类型）
     * @param fileName            文件名
     * @return OSS外链地址
     */
    public static String uploadByByte(AliyunOSSProperties aliyunOSSProperties, byte[] bytes, String fileName) {
        // Exceptions are not caught here. The client is still shut down, but the error reaches the
        // caller, and a link is returned only after both the upload and the ACL call succeed.
        log.info("上传文件名称 ===> {}", fileName);
        // OSSClient实例化
        OSSClient ossClient = new OSSClient(aliyunOSSProperties.getEndpoint(), aliyunOSSProperties.getAccessKeyId(), aliyunOSSProperties.getAccessKeySecret());
        Long fileSize = Long.valueOf(bytes.length);
        // 封装上传文件元数据，Length取字节数组长度
        ObjectMetadata metadata = new ObjectMetadata();
        metadata.setContentLength(fileSize);
        metadata.setCacheControl("no-cache");
        metadata.setHeader("Pragma", "no-cache");
        metadata.setContentEncoding("utf-8");
        metadata.setContentType(getContentType(fileName));
        String filePath = getFilePath(aliyunOSSProperties, fileName);
        // For example, report.pdf of 2048 bytes gives filename/filesize=report.pdf/2048Byte.
        metadata.setContentDisposition("filename/filesize=" + fileName + "/" + fileSize + "Byte.");
        try {
            // 上传文件
            ossClient.putObject(aliyunOSSProperties.getBucketName(), filePath, new ByteArrayInputStream(bytes), metadata);
            // 设置权限(公开读取)
            ossClient.setObjectAcl(aliyunOSSProperties.getBucketName(), filePath, CannedAccessControlList.PublicRead);
        } finally {
            ossClient.shutdown();
        }
        // 返回阿里云OSS路径
        return getFileLink(aliyunOSSProperties, filePath);
    }


    /**
     * 获取阿里云OSS路径
     *
     * @param aliyunOSSProperties OSS配置
     * @param filePath            文件路径
     * @return OSS外链地址
     */
    private static String getFileLink(AliyunOSSProperties aliyunOSSProperties, String filePath) {
        return "https://" + aliyunOSSProperties.getBucketName() + "." + aliyunOSSProperties.getEndpoint() + "/" + filePath;
    }

    /**
     * 获取上传文件路径
     *
     * @param fileName 文件名称
     * @return 文件路径
     */
    private static String getFilePath(AliyunOSSProperties aliyunOSSProperties, String fileName) {
        // A new formatter per call, since SimpleDateFormat is not safe to share across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = format.format(new Date());
        // Key layout is fileHost/yyyy-MM-dd/<32 hex chars of a dashless UUID>-fileName, so
        // repeated uploads of the same name get different keys.
        String filePath = aliyunOSSProperties.getFileHost() + "/" + dateStr + "/" + UUID.randomUUID().toString().replace("-", "") + "-" + fileName;
        return filePath;
    }

    /**
     * 获取文件类型
     *
     * @param fileName 文件名称
     * @return 文件类型
     */
    private static String getContentType(String fileName) {
        log.info("getContentType:" + fileName);
        // 文件的后缀名
        String fileExtension = fileName.substring(fileName.lastIndexOf("."));
        if (".bmp".equalsIgnoreCase(fileExtension)) {
            return "image/bmp";
        }
        if (".gif".equalsIgnoreCase(fileExtension)) {
            return "image/gif";
        }
        if (".jpeg".equalsIgnoreCase(fileExtension) || ".jpg".equalsIgnoreCase(fileExtension)) {
            return "image/jpeg";
        }
        if (".png".equalsIgnoreCase(fileExtension)) {
            return "image/png";
        }
        if (".html".equalsIgnoreCase(fileExtension)) {
            return "text/html";
        }
        if (".txt".equalsIgnoreCase(fileExtension)) {
            return "text/plain";
        }
        if (".vsd".equalsIgnoreCase(fileExtension)) {
            return "application/vnd.visio";
        }
        // pptx shares the ppt type, and docx below shares the doc type.
        if (".ppt".equalsIgnoreCase(fileExtension) || ".pptx".equalsIgnoreCase(fileExtension)) {
            return "application/vnd.ms-powerpoint";
        }
        if (".doc".equalsIgnoreCase(fileExtension) || ".docx".equalsIgnoreCase(fileExtension)) {
            return "application/msword";
        }
        if (".xml".equalsIgnoreCase(fileExtension)) {
            return "text/xml";
        }
        if (".pdf".equalsIgnoreCase(fileExtension)) {
            return "application/pdf";
        }
        //默认返回类型
        return "image/jpeg";
    }

}
