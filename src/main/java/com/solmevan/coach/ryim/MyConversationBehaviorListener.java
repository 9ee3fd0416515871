package com.solmevan.coach.ryim;

import io.rong.imkit.RongIM;

//会话界面的操作监听器：不拦截任何操作，全部按默认处理
public class MyConversationBehaviorListener implements RongIM.ConversationBehaviorListener {
}
