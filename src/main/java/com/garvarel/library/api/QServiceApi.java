/*
 * Downloads pay settings, app settings and user info from Tencent COS into local files, parses
 * them as JSON and hands the objects to their managers, and uploads user info back. One lazily
 * created instance holds a TransferManager and three local paths under the app's files directory;
 * each download lands on one of those paths and its listener reads that same path back. Failures
 * retry through delayed callbacks that recurse with a smaller count. A user missing on the server
 * (404) is created with one day of VIP time, and an expired VIP time is cleared and uploaded
 * instead of downloading.
 */
package com.garvarel.library.api;

import android.text.TextUtils;
import android.util.Log;

import com.garvarel.library.AppUtils;
import com.garvarel.library.qcloud.QServiceCfg;
import com.garvarel.library.qcloud.help.CosServiceFactory;
import com.garvarel.library.qcloud.manager.AppConfigManager;
import com.garvarel.library.qcloud.manager.PayConfigManager;
import com.garvarel.library.qcloud.manager.UserInfoManager;
import com.garvarel.library.qcloud.model.AppConfig;
import com.garvarel.library.qcloud.model.PayConfig;
import com.garvarel.library.qcloud.model.UserInfo;
import com.garvarel.library.utils.FileUtils;
import com.garvarel.library.utils.JsonUtils;
import com.garvarel.library.utils.MD5Utils;
import com.garvarel.library.utils.UiKit;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLDownloadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;

import java.io.File;

public class QServiceApi
{
    private static final String TAG = "1111QServiceApi";
    private static QServiceApi instance;

    private TransferManager transferManager;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000. newUserInfo adds it to the start
     * time to give a new user a one-day VIP period.
     */
    private static final long TIME = 24 * 60 * 60 * 1000;
    private CosXmlService cosXmlService;
    private File downloadParentDir = null;// 保存本地的父目录路径
    private String currentConfigPath = null;// AppConfig保存的本地地址


    private String currentPayConfigPath = null;// PayConfig保存的本地地址

    private String currentUserInfoPath = null;// UserInfo保存的本地地址

    /**
     * synchronized so concurrent first calls create only one instance; the constructor needs
     * AppUtils.getContext() to be ready by then.
     */
    public static synchronized QServiceApi getInstance()
    {
        if (QServiceApi.instance == null)
        {
            QServiceApi.instance = new QServiceApi();
        }
        return QServiceApi.instance;
    }

    public QServiceApi()
    {
        downloadParentDir  = AppUtils.getContext().getFilesDir();
        // Each path is the files directory plus one name, so File.getName() in the download
        // methods gives back exactly that name and each download ends up at the path its listener
        // later reads.
        currentConfigPath = downloadParentDir.getPath() + File.separator + "show";
        currentPayConfigPath = downloadParentDir.getPath() + File.separator + "pay";
        currentUserInfoPath = downloadParentDir.getPath() + File.separator
                + MD5Utils.getKey(UserInfo.class, UserInfo.getkey());
        cosXmlService = CosServiceFactory.getCosXmlServiceWithProperWay(AppUtils.getContext(), QServiceCfg.region);// 创建CosXmlService对象
        TransferConfig transferConfig = new TransferConfig.Builder().build();// 初始化TransferConfig
        transferManager = new TransferManager(cosXmlService, transferConfig);// 初始化TransferManager
    }

    /**
     * Starts three independent asynchronous chains and returns at once; nothing orders their
     * completion, so each manager may get its object before or after the others.
     */
    public void getStartInfo()
    {
        getPayConfig();
        getAppConfig();
        getUserInfo();
    }

    private void getPayConfig()
    {
        // Five attempts in all; see the trace in tryOnePayConfig.
        getPayConfig(5);
    }

    private void getAppConfig()
    {
        // Two attempts: the first failure retries once, the second stores a default AppConfig.
        getAppConfig(2);
    }

    private void getUserInfo()
    {
        // Five download attempts; after the last one fails, no fallback user info is stored.
        getUserInfo(5);
    }

    private void getPayConfig(final int count)
    {
        Log.e(TAG, "getPayConfig::");
        File file = new File(currentPayConfigPath);
        String fileName = file.getName();
        // Downloads the PayConfig object into downloadParentDir under fileName, so the result sits
        // at currentPayConfigPath.
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), "virtual-APPID",
                "PayConfig", downloadParentDir.getPath(), fileName);
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener()
        {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result)
            {
                try
                {
                    String jsonStr = FileUtils.readFile(currentPayConfigPath, "UTF-8").toString();
                    // An empty file ends the chain without storing anything and without retrying.
                    if (TextUtils.isEmpty(jsonStr))
                        return;
                    PayConfig payConfig = JsonUtils.getEntity(jsonStr, PayConfig.class);
                    PayConfigManager.getInstance().putPayConfig(payConfig);
                }
                catch (Exception e)
                {
                    // A read or parse failure counts like a failed download: wait 5000 ms, then
                    // spend one attempt.
                    UiKit.postDelayed(5000, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            tryOnePayConfig(count);
                        }
                    });
                }

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException)
            {
                UiKit.postDelayed(5000, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        tryOnePayConfig(count);
                    }
                });
            }
        });
    }

    /**
     * Trace from 5: a failure of the attempt with count 5 calls this, 5 becomes 4 and
     * getPayConfig(4) runs, and so on until the attempt with count 1 fails. Then 0 is not above 0,
     * and a default-constructed PayConfig is stored so its consumers still get a value.
     */
    private void tryOnePayConfig(int count)
    {
        count-=1;
        if (count > 0)
        {
            getPayConfig(count);
        }
        else
        {
            PayConfig payConfig = new PayConfig();
            PayConfigManager.getInstance().putPayConfig(payConfig);
        }

    }


    private void getAppConfig(final int count)
    {
        Log.e(TAG, "getAppConfig::");
        File file = new File(currentConfigPath);
        String fileName = file.getName();
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), "virtual-APPID",
                QServiceCfg.appConfigCosPath, downloadParentDir.getPath(), fileName);
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener()
        {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result)
            {
                try
                {
                    String jsonStr = FileUtils.readFile(currentConfigPath, "UTF-8").toString();
                    if (TextUtils.isEmpty(jsonStr))
                        return;
                    AppConfig appConfig = JsonUtils.getEntity(jsonStr, AppConfig.class);
                    AppConfigManager.getInstance().putAppConfig(appConfig);
                }
                catch (Exception e)
                {
                    UiKit.postDelayed(5000, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            tryOneAppConfig(count);
                        }
                    });
                }

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException)
            {
                UiKit.postDelayed(5000, new Runnable()
                {
                    @Override
                    public void run()
                    {
                        tryOneAppConfig(count);
                    }
                });
            }
        });
    }

    /**
     * Same pattern starting from 2: after the first failure 2 becomes 1 and one retry runs; after
     * the second, 1 becomes 0 and a new AppConfig is stored.
     */
    private void tryOneAppConfig(int count)
    {
        count-=1;
        if (count > 0)
        {
            getAppConfig(count);
        }
        else
        {
            AppConfig appConfig = new AppConfig();
            AppConfigManager.getInstance().putAppConfig(appConfig);
        }

    }

    private void getUserInfo(final int count)
    {
        Log.e(TAG, "getUserInfo::");
        final UserInfo info = UserInfoManager.getInstance().getUserInfo();
        if (info != null)
        {
            // A cached user whose VIP time is set (non-zero) and already in the past is reset to
            // 0, saved in the manager and uploaded with up to 10 attempts; the download is skipped
            // in that case.
            if (0 != info.getVipTime() && info.getVipTime() < System.currentTimeMillis())
            {
                info.setVipTime(0);
                UserInfoManager.getInstance().putUserInfo(info);
                uploadUserInfo(10);
                return;
            }
        }
        File file = new File(currentUserInfoPath);
        String fileName = file.getName();
        // Downloads the user record from userinfoCosPath into currentUserInfoPath.
        COSXMLDownloadTask cosxmlDownloadTask = transferManager.download(AppUtils.getContext(), "virtual-APPID",
                QServiceCfg.userinfoCosPath, downloadParentDir.getPath(), fileName);
        cosxmlDownloadTask.setCosXmlResultListener(new CosXmlResultListener()
        {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result)
            {
                try
                {
                    Log.e(TAG, "getUserInfo  onSuccess");
                    String jsonStr = FileUtils.readFile(currentUserInfoPath, "UTF-8").toString();
                    if (TextUtils.isEmpty(jsonStr))
                        return;
                    UserInfo userInfo = JsonUtils.getEntity(jsonStr, UserInfo.class);
                    UserInfoManager.getInstance().putUserInfo(userInfo);
                }
                catch (Exception e)
                {
                    UiKit.postDelayed(5000, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            tryOneUserInfo(count);
                        }
                    });
                }

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException)
            {
                if(serviceException == null)
                {
                    Log.e(TAG,"serviceException==null");
                }else {
                    Log.e(TAG,"错误码:"+serviceException.getStatusCode()+"  ");
                }

                // HTTP 404 means the server holds no user record yet, so one is created instead of
                // retrying. Any other failure, including a client-side one where serviceException
                // is null, spends one attempt after 5000 ms.
                if(serviceException !=null && serviceException.getStatusCode() == 404)
                {
                    newUserInfo(5);
                }else {
                    UiKit.postDelayed(5000, new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            tryOneUserInfo(count);
                        }
                    });
                }

            }
        });
    }

    /**
     * Unlike the pay and app chains, reaching 0 here stores nothing, so UserInfoManager keeps
     * whatever it already held.
     */
    private void tryOneUserInfo(int count)
    {
        count-=1;
        if (count > 0)
        {
            getUserInfo(count);
        }

    }
    /**
     * Builds a default user, grants one day of VIP from its start time, writes it to
     * currentUserInfoPath and uploads that file. On success the file is read back and handed to
     * UserInfoManager, so the manager gets the same content that was uploaded.
     */
    private void newUserInfo(final int count)
    {
        Log.e(TAG, "newUserInfo::");
        UserInfo userInfo = UserInfo.getDefaultUserInfo();
        userInfo.setVipTime(userInfo.getStartTime()+TIME);
        FileUtils.writeFile(currentUserInfoPath,userInfo.toString());


        //文件上传成功之后再获取一次
        transferManager.upload("virtual-APPID", QServiceCfg.userinfoCosPath, currentUserInfoPath,
                null).setCosXmlResultListener(new CosXmlResultListener()
        {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result)
            {
                // The file is parsed only when the listener receives a non-null request; otherwise
                // a success stores nothing.
                if(request!=null){
                    try
                    {
                        String jsonStr = FileUtils.readFile(currentUserInfoPath, "UTF-8").toString();

                        if (TextUtils.isEmpty(jsonStr))
                            return;
                        UserInfo userInfo = JsonUtils.getEntity(jsonStr, UserInfo.class);
                        UserInfoManager.getInstance().putUserInfo(userInfo);
                    }
                    catch (Exception e)
                    {
                        // New-user retries wait 2000 ms rather than 5000, and each retry builds
                        // and writes the default user again before uploading.
                        UiKit.postDelayed(2*1000, new Runnable()
                        {

                            @Override
                            public void run() {
                                tryOnenewUserInfo(count);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException)
            {
                UiKit.postDelayed(2*1000, new Runnable()
                {

                    @Override
                    public void run() {
                        tryOnenewUserInfo(count);
                    }
                });
            }
        });

    }
    /**
     * Counted like tryOnePayConfig: newUserInfo(5) allows five upload attempts. After the last, a
     * plain default user, without the added VIP day, is put into UserInfoManager only and is not
     * uploaded.
     */
    private void tryOnenewUserInfo(int count)
    {
        count-=1;
        if (count > 0)
        {
            newUserInfo(count);
        }else
        {
            UserInfo defaultUserInfo  = UserInfo.getDefaultUserInfo();
            UserInfoManager.getInstance().putUserInfo(defaultUserInfo);

        }

    }
    /**
     * Writes the manager's current user to the local file and uploads it, or does nothing when no
     * user is cached. Each retry reads the manager again, so a change made during the 10000 ms
     * wait is what gets uploaded.
     */
    public void uploadUserInfo(final int count)
    {
        final UserInfo info = UserInfoManager.getInstance().getUserInfo();
        if(info == null){
            return;
        }
        FileUtils.writeFile(currentUserInfoPath,info.toString());


        transferManager.upload("virtual-APPID", QServiceCfg.userinfoCosPath, currentUserInfoPath,
                null).setCosXmlResultListener(new CosXmlResultListener()
        {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result)
            {
                Log.e(TAG,"uploadUserInfo onSuccess");
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException)
            {
                Log.e(TAG,"uploadUserInfo onFail");
                UiKit.postDelayed(10*1000, new Runnable()
                {

                    @Override
                    public void run() {
                        tryOnenewuploadUserInfo(count);
                    }
                });
            }
        });
    }
    /**
     * uploadUserInfo(10) therefore makes up to ten attempts; after the last one fails, the failure
     * is only logged.
     */
    private void tryOnenewuploadUserInfo(int count)
    {
        count-=1;
        if (count > 0)
        {
            uploadUserInfo(count);
        }

    }
}
