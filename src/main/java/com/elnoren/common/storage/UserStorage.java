/*
 * Saves the signed-in user's details and a few app flags through SpUtils. Each value goes under a
 * key from Constants.UserKeys and always uses the application context from Utils.getApp(). The
 * class keeps no state besides the singleton, so every getter reads through SpUtils on each call
 * instead of holding a copy.
 */
package com.elnoren.common.storage;

import com.blankj.utilcode.util.Utils;
import com.elnoren.common.constant.Constants;
import com.elnoren.common.constant.SpUtils;

/**
 * Description: 用户信息
 **/
public class UserStorage {

    private static UserStorage instance;

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static UserStorage getInstance() {
        if (null == instance) {
            synchronized (UserStorage.class) {
                if (null == instance) {
                    instance = new UserStorage();
                }
            }
        }
        return instance;
    }

    public void setUid(String uid) {
        SpUtils.putString(Utils.getApp(), Constants.UserKeys.uid, uid);
    }

    public String getUid() {
        return SpUtils.getString(Utils.getApp(), Constants.UserKeys.uid);
    }

    public void setMobile(String mobile) {
        SpUtils.putString(Utils.getApp(), Constants.UserKeys.mobile, mobile);
    }

    public String getMobile() {
        return SpUtils.getString(Utils.getApp(), Constants.UserKeys.mobile);
    }

    public void setToken(String token) {
        SpUtils.putString(Utils.getApp(), Constants.UserKeys.token, token);
    }

    public String getToken() {
        return SpUtils.getString(Utils.getApp(), Constants.UserKeys.token);
    }

    public void setUserName(String userName) {
        SpUtils.putString(Utils.getApp(), Constants.UserKeys.userName, userName);
    }

    public String getUserName() {
        return SpUtils.getString(Utils.getApp(), Constants.UserKeys.userName);
    }

    public void setPassWord(String passWord) {
        SpUtils.putString(Utils.getApp(), Constants.UserKeys.passWord, passWord);
    }

    public String getPassWord() {
        return SpUtils.getString(Utils.getApp(), Constants.UserKeys.passWord);
    }

    public void setClipboardText(String clipboardText) {
        SpUtils.putString(Utils.getApp(), Constants.UserKeys.clipboardText, clipboardText);
    }

    public String getClipboardText() {
        return SpUtils.getString(Utils.getApp(), Constants.UserKeys.clipboardText);
    }

    public void setVersionCode(int versionCode){
        SpUtils.putInt(Utils.getApp(), Constants.UserKeys.versionCode, versionCode);
    }

    public int getVersionCode(){
        // Returns 0 when no version code has been stored yet.
        return SpUtils.getInt(Utils.getApp(), Constants.UserKeys.versionCode, 0);
    }

    public void setFirstEnter(boolean firstEnter){
        SpUtils.putBoolean(Utils.getApp(), Constants.UserKeys.firstEnter, firstEnter);
    }

    public boolean isFirstEnter(){
        // Defaults to true, so a fresh install counts as a first entry until setFirstEnter(false)
        // is stored.
        return SpUtils.getBoolean(Utils.getApp(), Constants.UserKeys.firstEnter, true);
    }
}
