/*
 * Holds the title and message that NotificationUtils.displayNotification reads to fill a
 * notification's title, ticker, text and inbox line.
 */
package com.soltabex.common;

public class NotificationModel {
    private  String Title;
    private  String Message;
    public  String imgrurl;



    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
