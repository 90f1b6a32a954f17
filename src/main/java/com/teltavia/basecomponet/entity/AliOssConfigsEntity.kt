/*
 * Temporary OSS credentials and target sent by the server, which the upload callback stores in
 * UploadFileUtils for doUpload. Every field starts empty.
 */
package com.teltavia.basecomponet.entity

/**
 * 阿里云 OSS 上传配置（STS 临时凭证），上传后的地址为 fileCdnUrl + "/" + objectKey
 */
class AliOssConfigsEntity : BaseEntity() {
    var accessKeyId: String = ""

    var accessKeySecret: String = ""

    var securityToken: String = ""

    var endpoint: String = ""

    var bucket: String = ""

    /**
     * 上传目录，objectKey 的前缀
     */
    var dir: String = ""

    var fileCdnUrl: String = ""
}
