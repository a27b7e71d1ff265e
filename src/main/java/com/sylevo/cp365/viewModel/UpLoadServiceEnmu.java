/*
 * Lists upload purposes, each pairing a three-digit code with a display name; getId gives the
 * code. The fields have public setters, and because enum constants are shared, any change is seen
 * by every user of that constant.
 */
package com.sylevo.cp365.viewModel;

public enum UpLoadServiceEnmu
{
    UPLOADPIC("001","上传头像"),
    UPLOADZIZHIZHENGMING("002","上传资质证明"),
    UPLOADJIANCHAZILIAO("003","下单时上传检查资料"),
    UPLOADMIAOSHUBINGQING("004","下单时上传描述病情音频"),
    UPLOADCHUFANGZHENGMING("005","送药上传的处方证明"),
    UPLOADRONGVOICEANDPIC("006","融云聊天的音频与图片"),
    UPLOADSHAREPIC("007","分享上传图片"),
    UPLOADJIUYIZHENGMING("008","下单时上传就医证明"),
    UPLOADBAOXIAOPINGZHENG("009","下单完成上传报销凭证"),
    UPLOADECGFILE("010","上传Ecg文件");

    UpLoadServiceEnmu(String id,String name)
    {
        this.id = id;
        this.name = name;
    }
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
