package printer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.module.common.user.UserSession;
import com.velnonex.btprint.bt.BtHelper;
import com.velnonex.btprint.bt.IBtConnector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import aidl.ymodem.RenderCallback;
import print.text.PrintTextRenderer;

/**
 * 收银设备内置打印机：小票经 PrintTextRenderer 渲染成光栅图，
 * 再写给内置打印机（设备以蓝牙 SPP 虚拟设备 InnerPrinter 提供）
 */
public class ReceiptPrinter {
    private static final String TAG = "ReceiptPrinter";
    /** 内置打印机的固定蓝牙地址 */
    private static final String INNER_PRINTER_ADDRESS = "00:11:22:33:44:55";
    /** 58mm 纸宽的打印点数 */
    private static final int PRINT_DOTS = 384;
    private static final String LINE = "--------------------------------\n";
    private static ReceiptPrinter instance;

    private final Context context;
    private final IBtConnector connector = new BtHelper();

    private ReceiptPrinter(Context context) {
        this.context = context;
    }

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
        PrintTextRenderer renderer = new PrintTextRenderer(PRINT_DOTS, (data, callback) -> raster.write(data, 0, data.length), context);
        try {
            renderer.decodeCommands(text.toString().getBytes("GB18030"), null);
        } catch (UnsupportedEncodingException e) {
            Logger.logInfo(TAG, "编码失败：" + e.getMessage());
            return;
        }
        send(raster.toByteArray(), isSuccess -> Logger.logInfo(TAG, "打印结果：" + isSuccess));
    }

    private void send(final byte[] data, final RenderCallback callback) {
        if (connector.getState() == IBtConnector.State.CONNECTED) {
            write(data, callback);
            return;
        }
        BluetoothDevice device = BtHelper.getRemoteDevice(INNER_PRINTER_ADDRESS);
        if (device == null) {
            callback.onRunResult(false);
            return;
        }
        connector.connect(context, device, new IBtConnector.ConnectCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                write(data, callback);
            }

            @Override
            public void onFailure() {
                callback.onRunResult(false);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void write(byte[] data, RenderCallback callback) {
        new Thread(() -> {
            try {
                connector.write(data);
                callback.onRunResult(true);
            } catch (IOException e) {
                callback.onRunResult(false);
            }
        }).start();
    }
}
