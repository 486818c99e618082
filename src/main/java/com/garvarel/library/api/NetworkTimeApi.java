/*
 * Reads the current time from a web server's HTTP Date header: getServiceTime runs the blocking
 * getServiceTimeThread inside a jdeferred promise that resolves with milliseconds since the epoch.
 */
package com.garvarel.library.api;

import com.garvarel.library.utils.UiKit;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;

import org.jdeferred.Promise;

public class NetworkTimeApi
{
    private static final String URL = "http://www.baidu.com";

    public static Promise<Long, Throwable, Void> getServiceTime()
    {
        return UiKit.defer().when(new Callable<Long>()
        {
            @Override
            public Long call() throws Exception
            {
                return getServiceTimeThread();
            }
        });
    }

    public static Long getServiceTimeThread() throws Exception {
            URL url = new URL(URL);
            URLConnection uc = url.openConnection();
            uc.connect();// 联网
            // getDate gives the Date response header, or 0 when the header is absent.
            long ld = uc.getDate();// 取得联网时间
            ((HttpURLConnection) uc).disconnect();
            return ld;
    }
}
