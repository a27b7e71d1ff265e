package com.sylevo.cp365.service;

import cn.jpush.android.service.JCommonService;

/**
 *  JPush Demander 服务
 */
public class DemanderJPush extends JCommonService {

}
