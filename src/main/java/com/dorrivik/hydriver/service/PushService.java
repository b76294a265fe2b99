package com.dorrivik.hydriver.service;

import cn.jpush.android.service.JCommonService;

/**
 * Adds nothing to JCommonService; every behavior here is inherited.
 */
public class PushService extends JCommonService {
}
