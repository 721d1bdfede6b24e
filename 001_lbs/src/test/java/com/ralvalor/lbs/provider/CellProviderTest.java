/*
 * Drives CellProvider under Robolectric against a local HTTP location server that is started once
 * for the class from cells.csv. Each test feeds cell lists through the shadow TelephonyManager,
 * starts the provider and waits on a queue for what its listener hears: an XLocation or an error
 * string. setUp grants both location permissions and opens a fresh provider on the server's port,
 * and tearDown destroys it. Some tests also poll the log files the provider writes under the app's
 * files dir.
 */
package com.ralvalor.lbs.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.TelephonyManager;

import com.ralvalor.lbs.callback.XdjaLocationListener;
import com.ralvalor.lbs.location.XLocation;
import com.ralvalor.lbs.stubs.BsLocationServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellIdentityGsmBuilder;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellIdentityWcdmaBuilder;
import org.robolectric.shadows.CellInfoGsmBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoWcdmaBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs a part's CellProvider as an app does, against the stubs/ server stand-in. 002_lbs compiles
 * this same file against its own CellProvider.
 */
@RunWith(RobolectricTestRunner.class)
public class CellProviderTest {

    // positions of the stand-in's cells 460,0,4301,20801 and 20802 (stubs/cells.csv)
    private static final double LAT_1 = 39.9087, LNG_1 = 116.3975, LAT_2 = 39.9187, LNG_2 = 116.4075;

    /**
     * Shared by every test. It is created in startServer and stopped in stopServer, and each
     * provider reads its port.
     */
    private static HttpServer server;

    /**
     * Always the queue of the provider most recently passed to listened, so next() only reads that
     * provider's events.
     */
    private BlockingQueue<Object> heard;
    private Application app;
    private ShadowTelephonyManager phone;
    private CellProvider provider;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes a free port. The relative path resolves against the working directory, so
        // the tests must run from a directory whose parent holds stubs/.
        server = BsLocationServer.start(0, Paths.get("../stubs/cells.csv"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setNetworkOperator("46000");
        provider = open(server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Destroys only the provider the field holds at the end, which is why a test that replaces
        // it destroys the old one itself.
        provider.onDestroy();
    }

    private CellProvider open(int port) {
        return listened(new CellProvider(app, "127.0.0.1", port));
    }

    /** Listens to the provider through a queue of its own, so that a provider left behind isn't heard. */
    private CellProvider listened(CellProvider cellProvider) {
        // The listener captures this local queue, not the field, so a provider replaced earlier
        // keeps writing to its own queue and never to heard.
        BlockingQueue<Object> queue = new LinkedBlockingQueue<>();
        cellProvider.setLocationListener(new XdjaLocationListener() {
            @Override
            public void onLocationChanged(XLocation location) {
                queue.add(location);
            }

            @Override
            public void onLocationError(String err) {
                queue.add(err);
            }
        });
        heard = queue;
        return cellProvider;
    }

    /**
     * The RSRP given here is the signal that appears as the last field of each logged cell, for
     * example -60 in "460,0,4301,20801,-60"; mnc "00" is logged as 0.
     */
    private static CellInfo lte(String mcc, int tac, int ci, int dbm) {
        return CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc(mcc).setMnc("00").setTac(tac).setCi(ci).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(dbm).build())
                .build();
    }

    /**
     * No signal strength is set, so the logs show this cell's signal as Integer.MAX_VALUE.
     */
    private static CellInfo gsm(int lac, int cid) {
        return CellInfoGsmBuilder.newBuilder()
                .setCellIdentity(CellIdentityGsmBuilder.newBuilder().setMcc("460").setMnc("00").setLac(lac).setCid(cid).build())
                .build();
    }

    private static CellInfo wcdma(int lac, int cid) {
        return CellInfoWcdmaBuilder.newBuilder()
                .setCellIdentity(CellIdentityWcdmaBuilder.newBuilder().setMcc("460").setMnc("00").setLac(lac).setCid(cid).build())
                .build();
    }

    private static CellInfo cdma(int sid, int nid, int bid) {
        CellInfoCdma info = new CellInfoCdma();
        // This constructor takes nid before sid, then bid, then longitude and latitude, which are
        // given Integer.MAX_VALUE as unknown; the logs list the cell as sid,nid,bid.
        info.setCellIdentity(new CellIdentityCdma(nid, sid, bid, Integer.MAX_VALUE, Integer.MAX_VALUE, null, null));
        return info;
    }

    private Object next() throws InterruptedException {
        // Waits at most 15 s. A null result means nothing arrived, and the assertion fails with a
        // message instead of a later cast failing.
        Object result = heard.poll(15, TimeUnit.SECONDS);
        assertNotNull("the listener heard nothing", result);
        return result;
    }

    private XLocation nextLocation() throws InterruptedException {
        Object result = next();
        assertTrue("expected a location, heard: " + result, result instanceof XLocation);
        return (XLocation) result;
    }

    /** The text of LbsServiceBak/name in the app's own files once it holds part, or after 5 s. */
    private static String log(String name, String part) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "LbsServiceBak/" + name);
        String text = "";
        // Up to 50 reads 100 ms apart because the provider writes its logs on its own threads. If
        // part never appears, the last text is still returned, so the caller's assertion fails
        // showing what was written.
        for (int i = 0; i < 50 && !text.contains(part); i++) {
            Thread.sleep(100);
            text = file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        }
        return text;
    }

    @Test
    public void locatesByTheSignalWeightedCells() throws Exception {
        phone.setAllCellInfo(Arrays.asList(lte("460", 4301, 20801, -60), lte("460", 4301, 20802, -100)));

        assertTrue(provider.startLocation());

        XLocation location = nextLocation();
        // the stand-in weighs -60 dBm as 81 and -100 dBm as 41
        assertEquals((81 * LAT_1 + 41 * LAT_2) / 122, location.getLatitude(), 1e-6);
        // Weights are 141 + dBm: 141 - 60 = 81 and 141 - 100 = 41, summing to 122. The cells lie
        // 0.01 apart, so the latitude is 39.9087 + 0.01 * 41 / 122, about 39.91206.
        assertEquals((81 * LNG_1 + 41 * LNG_2) / 122, location.getLongitude(), 1e-6);
        // A location has just arrived, so the timeout clock has restarted.
        assertFalse(provider.isTimeOut());
    }

    @Test
    public void reportsTheServersRefusalAndAnUnreachableServer() throws Exception {
        // Cell 99999 is not in the table, so the server answers with a failure message, and the
        // provider passes it on after its own prefix.
        phone.setAllCellInfo(Collections.singletonList(lte("460", 4301, 99999, -70)));
        provider.startLocation();
        assertTrue(((String) next()).startsWith("基站定位失败：no known cell"));
        // Destroyed here because the field is replaced next and tearDown only destroys the last
        // provider.
        provider.onDestroy();

        int closedPort;
        // Binds a free port and closes it at once, so nothing listens there and the connection is
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        provider = open(closedPort);
        provider.startLocation();
        String error = (String) next();
        assertTrue(error, error.startsWith("基站定位失败：") && error.contains("refused"));
    }

    @Test
    public void refusesToStartWithoutPermission() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

        assertFalse(provider.startLocation());
        // The error is heard even though startLocation returned false.
        assertEquals("开启基站定位失败：未授予相关权限", next());
    }

    @Test
    public void logsAllCellsButRequestsOnlyTheValidOnes() throws Exception {
        // The GSM cell with LAC 0 is logged but must not reach the request.
        phone.setAllCellInfo(Arrays.asList(lte("460", 4301, 20801, -60), gsm(0, 777)));
        provider.startLocation();
        nextLocation();

        // AllCellInfo.txt lists every cell as mcc,mnc,area,cell,signal, with ";" between cells,
        // after a ": ".
        String all = ": 460,0,4301,20801,-60;460,0,0,777," + Integer.MAX_VALUE + "\n";
        assertTrue(log("AllCellInfo.txt", all).contains(all));
        String filtered = ": 460,0,4301,20801,-60\n";
        assertTrue(log("FilterCellInfo.txt", filtered).contains(filtered));
        // Location.txt records both the request body and the server's response. The wait ends once
        // "response:" appears.
        String exchange = log("Location.txt", "response:");
        assertTrue(exchange, exchange.contains("request:460,0,4301,20801,-60\n") && exchange.contains("response:{\"flag\":\"1\""));
    }

    @Test
    public void startsAgainAfterStopAndHearsNothingAfterDestroy() throws Exception {
        phone.setAllCellInfo(Collections.singletonList(lte("460", 4301, 20801, -60)));
        provider.startLocation();
        nextLocation();
        provider.stopLocation();
        assertFalse(provider.isTimeOut());

        // The second start uses the other cell, so only a location at LAT_2 proves that the
        // restart located again.
        phone.setAllCellInfo(Collections.singletonList(lte("460", 4301, 20802, -60)));
        assertTrue(provider.startLocation());
        XLocation location = nextLocation();
        // Skips locations still arriving for the first cell. If LAT_2 never comes, next() fails
        // after 15 s.
        while (Math.abs(location.getLatitude() - LAT_2) > 1e-6) {
            location = nextLocation();
        }

        provider.onDestroy();
        // After destroy, the provider still refuses to start, and the permission error must not
        // reach the listener.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        assertFalse(provider.startLocation());
        assertFalse(heard.contains("开启基站定位失败：未授予相关权限"));
    }

    @Test
    public void timesOutWithoutALocationUntilCellsChange() throws Exception {
        // The field is protected in BaseProvider, so this test in the same package can shorten it
        // to 1 s.
        provider.timeoutMills = 1000;
        // No cells have been set, so no location arrives and after 1.2 s the open provider counts
        // as timed out.
        assertTrue(provider.startLocation());
        assertFalse(provider.isTimeOut());
        Thread.sleep(1200);
        assertTrue(provider.isTimeOut());

        // a change of cells locates again, which restarts the time
        List<CellInfo> cells = Collections.singletonList(lte("460", 4301, 20801, -60));
        phone.setAllCellInfo(cells);
        // Calls the listener the provider registered with the telephony shadow, as a real change
        // of cells would.
        phone.getListener().onCellInfoChanged(cells);
        nextLocation();
        assertFalse(provider.isTimeOut());

        provider.stopLocation();
        Thread.sleep(1200);
        // stopLocation clears isOpen, so isTimeOut stays false however long passes.
        assertFalse(provider.isTimeOut());
    }

    @Test
    public void takesTheServerBySetters() throws Exception {
        // Built without a server address; the setters below supply it before startLocation.
        provider = listened(new CellProvider(app, 0));
        provider.setServerIP("127.0.0.1");
        provider.setServerPort(server.getAddress().getPort());
        phone.setAllCellInfo(Collections.singletonList(lte("460", 4301, 20802, -60)));

        provider.startLocation();
        assertEquals(LAT_2, nextLocation().getLatitude(), 1e-6);
    }

    @Test
    public void filtersCellsByTheirRanges() throws Exception {
        // Five of the ten cells pass: GSM LAC 65536, WCDMA CID 0, LTE with null MCC, CDMA SID
        // 32768 and CDMA BID 0 are dropped.
        phone.setAllCellInfo(Arrays.asList(
                gsm(4301, 65525), gsm(4301, 65526), gsm(65536, 1),
                wcdma(4301, 65526), wcdma(4301, 0),
                lte(null, 4301, 20801, -60), lte("460", 4301, 20801, -60),
                cdma(13824, 1, 27911), cdma(32768, 1, 27911), cdma(13824, 1, 0)));
        provider.startLocation();
        // Only waits for the provider to act on the cells; what it heard does not matter here.
        next();

        // Appears twice because the GSM and WCDMA cells with CID 65526 log identically.
        String cell65526 = "460,0,4301,65526," + Integer.MAX_VALUE + ";";
        String valid = ": 460,0,4301,65525," + Integer.MAX_VALUE + ";" + cell65526 + cell65526
                + "460,0,4301,20801,-60;13824,1,27911," + Integer.MAX_VALUE + "\n";
        String filtered = log("FilterCellInfo.txt", valid);
        assertTrue(filtered, filtered.contains(valid));
    }
}
