// Stand-in for Tencent COS SDK's COSXMLTask: one transfer, run on its own worker thread; the
// listener hears the outcome once, on a worker thread, when the transfer has ended.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the SDK's task, this one has no pause, cancel, resume or progress listener.
 */
public abstract class COSXMLTask {
    private final CosXmlRequest request = new CosXmlRequest();
    private CosXmlResultListener listener;
    private boolean ended;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLTask(final File from, final File to) {
        new Thread(() -> {
            try {
                checkSource(from);
                copy(from, to);
            } catch (CosXmlServiceException e) {
                serviceException = e;
            } catch (IOException e) {
                clientException = new CosXmlClientException(e.getMessage(), e);
            }
            synchronized (this) {
                ended = true;
                if (listener == null) {
                    return;
                }
            }
            report();
        }, "cos-transfer").start();
    }

    protected void checkSource(File from) throws CosXmlServiceException {
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            this.listener = listener;
            if (!ended) {
                return;
            }
        }
        new Thread(this::report, "cos-transfer").start();
    }

    private void report() {
        if (clientException == null && serviceException == null) {
            listener.onSuccess(request, new CosXmlResult());
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
