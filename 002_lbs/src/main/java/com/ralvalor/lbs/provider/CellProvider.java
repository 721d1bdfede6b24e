/*
 * Works out the device's position from the cellular base stations it can see. initProvide caches
 * the TelephonyManager, the operator codes and a shared scheduler. startLocation checks the
 * coarse-location permission, registers a cell-location listener and schedules a task every 10
 * seconds; both paths call getAllCellInfo. getAllCellInfo encodes the valid cells through
 * getBSParams and posts the result to the configured server on the network IO executor. The reply
 * is parsed with Gson, turned into a location by mTransformer and passed to the listener, or
 * reported as an error, and every request and response pair is appended to a file under the app's
 * files directory. stopLocation unregisters the listener, cancels the task and clears the
 * TelephonyManager, so the next startLocation initializes everything again.
 */
package com.ralvalor.lbs.provider;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.ralvalor.lbs.LbsExecutors;
import com.ralvalor.lbs.location.BSLocation;
import com.ralvalor.lbs.location.BSLocationT;
import com.ralvalor.lbs.tools.AssetsProperties;
import com.ralvalor.lbs.tools.HttpRequest;
import com.ralvalor.lbs.transform.BSTransformerT;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class CellProvider extends BaseProvider implements IProvider {

    // phone stats manager 相关
    private TelephonyManager telephonyManager;
    /**
     * Filled by initProvide from the network operator string: the first three characters are the
     * MCC and the rest is the MNC. Both stay null when the operator string is empty.
     */
    private String mcc;
    private String mnc;
    private int networkType;
    private int phoneType;

    private Gson gson;
    private AssetsProperties assetsProperties;


    /**
     * Shared scheduler from LbsExecutors that runs the periodic lookup. future keeps that task's
     * handle so stopLocation can cancel it.
     */
    private ScheduledExecutorService executorService;
    private ScheduledFuture future;


    /**
     * Installs BSTransformerT to turn server replies into locations and loads config.properties
     * from the assets. The timeout is 20 * 1000 = 20000 ms.
     */
    public CellProvider(Context context, int type){
        super(context, type);
        gson = new Gson();
        mTransformer = new BSTransformerT();
        assetsProperties = new AssetsProperties(mContext, "config.properties");
        timeoutMills = 20*1000;  //基站超时时间
    }

    /**
     * Runs from startLocation whenever telephonyManager is null, which stopLocation causes, so
     * every restart re-reads the operator and network state. For example, an operator string
     * "46000" gives mcc "460" and mnc "00". It makes a fresh UpdateLocationExecutor and clears
     * isExecutor because stopLocation nulls the old task object.
     */
    @Override
    public void initProvide() {
        telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String networkOperator = telephonyManager.getNetworkOperator();
        if (!TextUtils.isEmpty(networkOperator)) {
            mcc = networkOperator.substring(0, 3);
            mnc = networkOperator.substring(3);
        }
        networkType = telephonyManager.getNetworkType();
        phoneType = telephonyManager.getPhoneType();
        executorService = LbsExecutors.getInstance().getSingleScheduleExecutorService();
        locationExecutor = new UpdateLocationExecutor();
        isExecutor = false;
    }

    @Override
    public boolean startLocation() {
        // The open time and isOpen are set before the permission check, so they are recorded even
        // when this call returns false.
        openTimeMills = System.currentTimeMillis();
        isOpen = true;
        if (telephonyManager == null) {
            initProvide();
        }
        // Only the coarse permission is required to start. getAllCellInfo accepts either fine or
        // coarse.
        if (ActivityCompat.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "ACCESS_COARSE_LOCATION permission not granted error");
            if (mXdjaLocationListener != null) {
                mXdjaLocationListener.onLocationError("开启基站定位失败：未授予相关权限");
            }
            return false;
        }
        // Only LISTEN_CELL_LOCATION is requested, so this registration delivers only
        // onCellLocationChanged.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION);
        // The guard keeps repeated startLocation calls from scheduling a second periodic task. The
        // initial delay of 0 runs the first lookup at once, and later lookups follow every 10
        // seconds.
        if (!isExecutor) {
            future = executorService.scheduleAtFixedRate(locationExecutor, 0, 10, TimeUnit.SECONDS);
            isExecutor = true;
        }
        Log.d(TAG, getClass().getSimpleName() + " start");
        return true;
    }

    /**
     * Unregisters the phone state callbacks, cancels the periodic task and nulls the state that
     * initProvide rebuilds. super.stopLocation runs last, after this provider's own resources are
     * released.
     */
    @Override
    public void stopLocation() {
        if (telephonyManager != null) {
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        if (isExecutor){
            // cancel(true) interrupts the task if a lookup is running on the scheduler thread at
            // that moment.
            future.cancel(true);
            isExecutor = false;
        }
        future = null;
        locationExecutor = null;
        // Clearing the manager makes a late getAllCellInfo return without a request, and it makes
        // startLocation call initProvide again.
        telephonyManager = null;
        super.stopLocation();
    }

    @Override
    public void onDestroy() {
        // The listener is removed before stopping, so callbacks are no longer delivered to it
        // while the provider shuts down.
        removeLocationListener();
        stopLocation();
    }

    /**
     * Reads every visible cell and sends one location request for them. It returns silently when
     * neither location permission is granted, or when the cell list is null or empty. When no cell
     * passes validation, the filtered string is empty but is still posted.
     */
    private void getAllCellInfo() {
        if (ActivityCompat.checkSelfPermission(mContext
                , Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(mContext
                , Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "ACCESS_FINE_LOCATION && ACCESS_COARSE_LOCATION permission not granted error");
            return;
        }
        // The field is copied to a local because stopLocation on another thread can null it
        // between the check and the call.
        TelephonyManager manager = telephonyManager;
        if (manager != null) {
            List<CellInfo> infoLists = manager.getAllCellInfo();
            if (infoLists == null || infoLists.size() <= 0) {
                return;
            }
            String bsParams = getBSParams(infoLists);
            requestLocationFromNet(bsParams);
        }
    }

    /**
     * Every callback logs the new state and then runs a full lookup. A cell change therefore adds
     * one request on top of the 10-second schedule.
     */
    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        @Override
        public void onCellLocationChanged(CellLocation location) {
            super.onCellLocationChanged(location);
            Log.d(TAG, "onCellLocationChanged");
            if (location instanceof GsmCellLocation) {
                GsmCellLocation gsmCellLocation = (GsmCellLocation) location;
                Log.d(TAG, "gsmCellLocation=" + gsmCellLocation.getCid());
            } else if (location instanceof CdmaCellLocation) {
                CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) location;
                Log.d(TAG, "cdmaCellLocation=" + cdmaCellLocation.getBaseStationLatitude());
            }
            getAllCellInfo();
        }

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            Log.d(TAG, "onSignalStrengthsChanged=" + signalStrength.getGsmSignalStrength());
            getAllCellInfo();
        }


        @Override
        public void onCellInfoChanged(List<CellInfo> cellInfo) {
            super.onCellInfoChanged(cellInfo);
            Log.d(TAG, "onCellInfoChanged");
            getAllCellInfo();
        }
    };

    /**
     * Builds two strings in one pass. sbAll holds every CDMA, LTE, GSM and WCDMA cell; sbFilter
     * holds only the cells that pass validation; other CellInfo types are skipped. GSM, WCDMA and
     * LTE cells are written as "mcc,mnc,lac-or-tac,cid-or-ci,dbm", CDMA cells as
     * "sid,nid,bid,dbm", and cells are joined by ";". For example, an LTE cell with mcc 460, mnc
     * 0, tac 12345, ci 67890 and -95 dBm gives "460,0,12345,67890,-95". Both strings are logged to
     * files, but only the filtered one is returned and sent.
     */
    private String getBSParams(List<CellInfo> infoLists) {
        StringBuilder sbFilter = new StringBuilder();
        StringBuilder sbAll = new StringBuilder();
        for (int index = 0; index < infoLists.size(); index++) {
            CellInfo cellInfo = infoLists.get(index);
            if (cellInfo instanceof CellInfoCdma) {
                CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();

                if (isAvailableCdmaCell(cellIdentityCdma.getSystemId(), cellIdentityCdma.getNetworkId(), cellIdentityCdma.getBasestationId())) {
                    // A separator is written only when an entry already exists, so the string
                    // neither starts nor ends with ";".
                    if (sbFilter.length() > 0) {
                        sbFilter.append(";");
                    }
                    sbFilter.append(cellIdentityCdma.getSystemId() + ",");
                    sbFilter.append(cellIdentityCdma.getNetworkId() + ",");
                    sbFilter.append(cellIdentityCdma.getBasestationId() + ",");
                    sbFilter.append(cellInfoCdma.getCellSignalStrength().getDbm());
                }
                if (sbAll.length() > 1) {
                    sbAll.append(";");
                }
                sbAll.append(cellIdentityCdma.getSystemId() + ",");
                sbAll.append(cellIdentityCdma.getNetworkId() + ",");
                sbAll.append(cellIdentityCdma.getBasestationId() + ",");
                sbAll.append(cellInfoCdma.getCellSignalStrength().getDbm());
            } else if (cellInfo instanceof CellInfoLte) {
                CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                if (isAvailableCell("lte", cellIdentityLte.getMcc(), cellIdentityLte.getMnc(), cellIdentityLte.getTac(), cellIdentityLte.getCi())) {
                    if (sbFilter.length() > 0) {
                        sbFilter.append(";");
                    }
                    sbFilter.append(cellIdentityLte.getMcc() + ",");
                    sbFilter.append(cellIdentityLte.getMnc() + ",");
                    sbFilter.append(cellIdentityLte.getTac() + ",");
                    sbFilter.append(cellIdentityLte.getCi() + ",");
                    sbFilter.append(cellInfoLte.getCellSignalStrength().getDbm());
                }
                if (sbAll.length() > 0) {
                    sbAll.append(";");
                }
                sbAll.append(cellIdentityLte.getMcc() + ",");
                sbAll.append(cellIdentityLte.getMnc() + ",");
                sbAll.append(cellIdentityLte.getTac() + ",");
                sbAll.append(cellIdentityLte.getCi() + ",");
                sbAll.append(cellInfoLte.getCellSignalStrength().getDbm());
            } else if (cellInfo instanceof CellInfoGsm) {
                CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();
                if (isAvailableCell("gsm", cellIdentityGsm.getMcc(), cellIdentityGsm.getMnc(), cellIdentityGsm.getLac(), cellIdentityGsm.getCid())) {
                    if (sbFilter.length() > 0) {
                        sbFilter.append(";");
                    }
                    sbFilter.append(cellIdentityGsm.getMcc() + ",");
                    sbFilter.append(cellIdentityGsm.getMnc() + ",");
                    sbFilter.append(cellIdentityGsm.getLac() + ",");
                    sbFilter.append(cellIdentityGsm.getCid() + ",");
                    sbFilter.append(cellInfoGsm.getCellSignalStrength().getDbm());
                }
                if (sbAll.length() > 0) {
                    sbAll.append(";");
                }
                sbAll.append(cellIdentityGsm.getMcc() + ",");
                sbAll.append(cellIdentityGsm.getMnc() + ",");
                sbAll.append(cellIdentityGsm.getLac() + ",");
                sbAll.append(cellIdentityGsm.getCid() + ",");
                sbAll.append(cellInfoGsm.getCellSignalStrength().getDbm());
            } else if (cellInfo instanceof CellInfoWcdma) {
                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                if (isAvailableCell("umts", cellIdentityWcdma.getMcc(), cellIdentityWcdma.getMnc(), cellIdentityWcdma.getLac(), cellIdentityWcdma.getCid())) {
                    if (sbFilter.length() > 0) {
                        sbFilter.append(";");
                    }
                    sbFilter.append(cellIdentityWcdma.getMcc() + ",");
                    sbFilter.append(cellIdentityWcdma.getMnc() + ",");
                    sbFilter.append(cellIdentityWcdma.getLac() + ",");
                    sbFilter.append(cellIdentityWcdma.getCid() + ",");
                    sbFilter.append(cellInfoWcdma.getCellSignalStrength().getDbm());
                }
                if (sbAll.length() > 0) {
                    sbAll.append(";");
                }
                sbAll.append(cellIdentityWcdma.getMcc() + ",");
                sbAll.append(cellIdentityWcdma.getMnc() + ",");
                sbAll.append(cellIdentityWcdma.getLac() + ",");
                sbAll.append(cellIdentityWcdma.getCid() + ",");
                sbAll.append(cellInfoWcdma.getCellSignalStrength().getDbm());
            }
        }
        // Both files are opened in append mode, so each lookup adds one timestamped line to
        // FilterCellInfo.txt and one to AllCellInfo.txt.
        FileIOUtils.writeFileFromString(mContext.getFilesDir() + "/LbsServiceBak/AllCellInfo.txt"
                , TimeUtils.getNowString() + ": " + sbAll.toString() + "\n\r", true);
        FileIOUtils.writeFileFromString(mContext.getFilesDir() + "/LbsServiceBak/FilterCellInfo.txt"
                , TimeUtils.getNowString() + ": " + sbFilter.toString() + "\n\r", true);
        Log.d(TAG, "filter bs=" + sbFilter.toString());
        Log.d(TAG, "all bs=" + sbAll.toString());
        return sbFilter.toString();
    }

    // 判断gsm/umts/lte基站参数是否有效
    private boolean isAvailableCell(String netType, int mcc, int mnc, int lacOrTac, int ci) {
        // Integer.MAX_VALUE is the platform's "unavailable" value for cell identity fields, so a
        // cell without a known MCC or MNC is rejected.
        if (mcc == Integer.MAX_VALUE || mnc == Integer.MAX_VALUE) {
            return false;
        } else if (lacOrTac < 1 || lacOrTac > 65535) {
            return false;
        } else if (netType.equals("gsm")) {
            if (ci < 1 || ci > 65535) {
                return false;
            }
        } else if (ci < 1 || ci > 268435455) {
            return false;
        }
        return true;
    }

    // 判断cdma基站参数是否有效
    private boolean isAvailableCdmaCell(int sid, int nid, int bid) {
        // Only upper bounds are checked for sid (0x7FFF = 32767) and nid (0xFFFF = 65535). An
        // unavailable Integer.MAX_VALUE fails both checks, and bid must be between 1 and 65535.
        if (sid > 0x7FFF) {
            return false;
        } else if (nid > 0xFFFF) {
            return false;
        } else if (bid < 1 || bid > 0xFFFF) {
            return false;
        }
        return true;
    }

    /**
     * Turns the current network type into the label the request form expects. The EVDO and eHRPD
     * types share "umts" with the HSPA family, and any type not listed, including unknown, falls
     * to "gsm".
     */
    private String getNetworktype() {
        int netType = telephonyManager.getNetworkType();
        String type = "";
        switch (netType) {
            case TelephonyManager.NETWORK_TYPE_CDMA:
                type = "cdma";
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
                type = "umts";
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                type = "lte";
                break;
            default:
                type = "gsm";
        }
        Log.d(TAG, "network type:" + type);
        return type;
    }

    /**
     * Builds a form with oid and key from config.properties (both default to an empty string), the
     * network label, the cell string and fixed output options. The form is posted on the network
     * IO executor. A fix is reported only when status is 200 and the result list is non-empty;
     * every other reply is reported as an error carrying the server's msg.
     */
    private void requestLocation(String type, String bs) {
        Map<String, Object> map = new HashMap<>();
        map.put("oid", assetsProperties.getString("oid", ""));
        map.put("key", assetsProperties.getString("key", ""));
        map.put("type", type);
        map.put("bs", bs);
        map.put("hex", "10");
        map.put("to", "2");
        map.put("output", "json");
        // The HTTP call runs off the calling thread, so the listener is called back on a network
        // IO thread.
        LbsExecutors.getInstance().getNetworkIO().execute(() -> {
            String locationStr = "";
            try {
                locationStr = HttpRequest.post("http://api.gpsspg.com/bs/", map);
                if (!TextUtils.isEmpty(locationStr)) {
                    BSLocation bsLocation = gson.fromJson(locationStr, BSLocation.class);
                    boolean isLocateSuccess = bsLocation.getStatus() == 200;
                    if (mXdjaLocationListener != null) {
                        if (isLocateSuccess) {
                            if (bsLocation.getResult().size() > 0) {
                                lastUpdateTimeMills = System.currentTimeMillis();
                                xLocation = mTransformer.transform(bsLocation);
                                mXdjaLocationListener.onLocationChanged(xLocation);
                            } else {
                                mXdjaLocationListener.onLocationError("基站定位失败：" + bsLocation.getMsg());
                            }
                        } else {
                            mXdjaLocationListener.onLocationError("基站定位失败：" + bsLocation.getMsg());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mXdjaLocationListener != null) {
                    mXdjaLocationListener.onLocationError("基站定位失败：" + e.getMessage());
                }
            }
            // The exchange is logged whatever the outcome. After an exception the response is
            // written as an empty string.
            StringBuilder sb = new StringBuilder();
            sb.append(TimeUtils.getNowString() + ": \n\r");
            sb.append("request:" + bs + "\n\r");
            sb.append("response:" + locationStr + "\n\r");
            FileIOUtils.writeFileFromString(mContext.getFilesDir() + "/LbsServiceBak/Location.txt", sb.toString(), true);
        });
    }

    /**
     * Posts the filtered cell string as the request body to bs_location.do on the configured
     * serverIP and serverPort. A flag of "1" with non-null data updates lastUpdateTimeMills and
     * xLocation and reports the fix. A flag of "1" with null data reports nothing, and any other
     * flag reports the server message as an error. An empty response triggers no callback, and
     * HTTP or JSON exceptions are reported with their message.
     */
    private void requestLocationFromNet(String bs){
        LbsExecutors.getInstance().getNetworkIO().execute(() -> {
            String locationStr = "";
            Log.i(TAG, "requestLocationFromNet thread name = " + Thread.currentThread().getName());
            Log.i(TAG, "requestLocationFromNet networkIO = " + LbsExecutors.getInstance().getNetworkIO().toString());
            try {
                locationStr = HttpRequest.post(String.format("http://%s:%d/gls/api/bs_location.do", serverIP, serverPort), bs);
                if (!TextUtils.isEmpty(locationStr)) {
                    BSLocationT bsLocationT = gson.fromJson(locationStr, BSLocationT.class);
                    String flag = bsLocationT.getFlag();
                    if (mXdjaLocationListener != null) {
                        if (TextUtils.equals("1", flag)) {
                            BSLocationT.Data data = bsLocationT.getData();
                            if (data != null) {
                                lastUpdateTimeMills = System.currentTimeMillis();
                                xLocation = mTransformer.transform(data);
                                // The listener is checked again before the call because the field
                                // can be changed by another thread after the first check.
                                if(mXdjaLocationListener != null)
                                    mXdjaLocationListener.onLocationChanged(xLocation);
                            }
                        } else {
                            mXdjaLocationListener.onLocationError("基站定位失败：" + bsLocationT.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (mXdjaLocationListener != null) {
                    mXdjaLocationListener.onLocationError("基站定位失败：" + e.getMessage());
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append(TimeUtils.getNowString() + ": \n\r");
            sb.append("request:" + bs + "\n\r");
            sb.append("response:" + locationStr + "\n\r");
            FileIOUtils.writeFileFromString(mContext.getFilesDir() + "/LbsServiceBak/Location.txt", sb.toString(), true);
        });
    }

    /**
     * Sends the cell string under the "cl" form key and only appends the reply to Cellocation.txt.
     * It never notifies the listener, and exceptions are only printed.
     */
    private void requestFromCellocation(String cl) {
        Map<String, Object> map = new HashMap<>();
        map.put("cl", cl.replace("\\|", ";"));
        LbsExecutors.getInstance().getNetworkIO().execute(() -> {
            String locationStr = "";
            try {
                locationStr = HttpRequest.post("http://api.cellocation.com:81/loc/", map);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringBuilder sb = new StringBuilder();
            sb.append(TimeUtils.getNowString() + ": \n\r");
            sb.append("request:" + cl + "\n\r");
            sb.append("response:" + locationStr + "\n\r");
            FileIOUtils.writeFileFromString(mContext.getFilesDir() + "/LbsServiceBak/Cellocation.txt", sb.toString(), true);
        });
    }

    /**
     * isExecutor is true while the periodic task is scheduled. startLocation sets it, while
     * stopLocation and initProvide clear it.
     */
    private UpdateLocationExecutor locationExecutor;
    private boolean isExecutor;

    /**
     * 定期执行的任务，即每10秒更新一次基站信息
     */
    private class UpdateLocationExecutor implements Runnable {
        /**
         * Runs on the scheduler thread. The HTTP post is handed on to the network IO executor, so
         * a slow server does not block the schedule.
         */
        @Override
        public void run() {
            getAllCellInfo();
        }
    }


    /**
     * 设置服务器地址、端口
     */
    private String serverIP;
    /**
     * serverIP and serverPort are read only when a request is built, so the setters take effect on
     * the next lookup without a restart.
     */
    private int serverPort;

    /**
     * Delegates with provider type 0, then stores the server address that requestLocationFromNet
     * posts to.
     */
    public CellProvider(Context context, String serverIP, int serverPort){
        this(context, 0);
        this.serverIP = serverIP;
        this.serverPort = serverPort;
    }

    public void setServerIP(String serverIP){
        this.serverIP = serverIP;
    }

    public void setServerPort(int serverPort){
        this.serverPort = serverPort;
    }
}
