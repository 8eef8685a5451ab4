package com.xdja.pams.common.util;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

public class MessageManager {

    /** The text of the key in the application's messages file. */
    public static String getProMessage(ResourceBundleMessageSource message, String key) {
        return message.getMessage(key, null, Locale.getDefault());
    }
}
