/*
 * Prints a payment receipt on the device's built-in printer. print writes the receipt text,
 * encodes it as GB18030, lets PrintTextRenderer turn it into raster bytes gathered in memory, and
 * passes them to send. send writes at once while the print service is bound. Otherwise it queues
 * the job and binds, and onServiceConnected then runs each queued job. Only one bind is started
 * while jobs wait, and a failed bind drops the queue and reports false.
 */
package printer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.module.common.user.UserSession;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import aidl.ymodem.RenderCallback;
import print.text.PrintTextRenderer;
import woyou.aidlservice.jiuiv5.ICallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

/**
 * 收银设备内置打印机（云打印）：小票经 PrintTextRenderer 渲染成光栅图，
 * 再经设备的打印服务（AIDL，woyou.aidlservice.jiuiv5，与 aidl.ymodem 同一服务）以 sendRAWData 送出，不经蓝牙
 */
public class ReceiptPrinter {
    private static final String TAG = "ReceiptPrinter";
    /** 58mm 纸宽的打印点数 */
    private static final int PRINT_DOTS = 384;
    private static final String LINE = "--------------------------------\n";
    private static ReceiptPrinter instance;

    private final Context context;
    private final List<Runnable> pending = new ArrayList<>();
    private IWoyouService service;

    private ReceiptPrinter(Context context) {
        this.context = context;
    }

    /**
     * Holds the application context, so the singleton keeps no Activity alive; contexts passed in
     * later calls are ignored.
     */
    public static synchronized ReceiptPrinter getInstance(Context context) {
        if (instance == null) {
            instance = new ReceiptPrinter(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 打印收款小票
     *
     * @param actualCollection 实收
     * @param discount         优惠
     * @param collect          应收
     * @param payTime          支付时间
     */
    public void print(CashOrder order, String actualCollection, String discount, String collect, String payTime) {
        StringBuilder text = new StringBuilder();
        text.append(UserSession.getStoreName()).append('\n').append(LINE);
        text.append("订单号：").append(order.getOrder_no()).append('\n');
        if (order.getReceipt_num() != null) {
            text.append("小票号：").append(order.getReceipt_num()).append('\n');
        }
        text.append("应收：").append(collect).append('\n');
        text.append("优惠：").append(discount).append('\n');
        text.append("实收：").append(actualCollection).append('\n');
        text.append("时间：").append(payTime).append('\n').append(LINE).append("\n\n\n");

        final ByteArrayOutputStream raster = new ByteArrayOutputStream();
        // The sink appends every chunk into one buffer and ignores per-chunk callbacks; send gets
        // whatever was gathered by the time decodeCommands returns.
        PrintTextRenderer renderer = new PrintTextRenderer(PRINT_DOTS, (data, callback) -> raster.write(data, 0, data.length), context);
        try {
            renderer.decodeCommands(text.toString().getBytes("GB18030"), null);
        } catch (UnsupportedEncodingException e) {
            Logger.logInfo(TAG, "编码失败：" + e.getMessage());
            return;
        }
        // The print result is only logged.
        send(raster.toByteArray(), isSuccess -> Logger.logInfo(TAG, "打印结果：" + isSuccess));
    }

    private void send(final byte[] data, final RenderCallback callback) {
        if (service != null) {
            write(data, callback);
            return;
        }
        pending.add(() -> write(data, callback));
        // More than one queued job means a bind is already under way, so this job waits for it.
        if (pending.size() > 1) {
            return; // 正在连接打印服务
        }
        Intent intent = new Intent(IWoyouService.SERVICE_ACTION).setPackage(IWoyouService.SERVICE_PACKAGE);
        boolean bound;
        try {
            // A SecurityException from bindService counts as a failed bind.
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            bound = false;
        }
        if (!bound) {
            // Only this job is queued at this point, so clearing drops nothing else, and only its
            // callback gets false.
            pending.clear();
            callback.onRunResult(false);
        }
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IWoyouService.Stub.asInterface(binder);
            // Every job queued since the bind is written through the new service, in arrival
            // order, before the queue is emptied.
            for (Runnable job : pending) {
                job.run();
            }
            pending.clear();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With no service, the next send queues its job and binds again.
            service = null;
        }
    };

    private void write(byte[] data, final RenderCallback callback) {
        try {
            service.sendRAWData(data, new ICallback.Stub() {
                @Override
                public void onRunResult(boolean isSuccess) {
                    callback.onRunResult(isSuccess);
                }
            });
        } catch (RemoteException | RuntimeException e) {
            // Remote or runtime failures are reported to the callback as false.
            callback.onRunResult(false);
        }
    }
}
