/*
 * Runs an NTRIP client session on top of NetworkClient. It starts the client on a worker thread
 * and buffers the server's first replies to sort them into stream accepted, credential error or
 * source table. It then forwards correction bytes and keeps sending the callback's GGA sentence
 * back to the server. The listener hands received bytes to a single-thread executor, so parseData
 * runs off the network thread, one chunk at a time in arrival order. The flags isNeedReconnect,
 * isStopSilent and isReceiveDiff and the counter currentTimes are shared by the listener
 * callbacks, start/stop and the retry loop. Together they decide whether a dropped connection
 * leads to tryReConnect or to a DISCONNTET report. Callers set ntripCallBack, then call start().
 */
package com.welronex.netlib.ntrip

import com.welronex.netlib.utils.ThreadUtils
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class NtripUtils {
    /**
     * Assigned in every constructor, each of which builds the same four callbacks before creating
     * netWorkClient with it.
     */
    private var networkClientListener : NetworkClientListener

    private var TAG = this.javaClass.simpleName

    /**
     * Kept only when an empty protocol string is passed; the constructors hand the raw protocol
     * argument to NetworkClient.
     */
    private var mProtocol = "ntripv1";
    private var mServer = ""
    /**
     * Filled only by the two constructors that take a server list; mServer stays empty in that
     * case.
     */
    private var mServers: ArrayList<String> = ArrayList<String>()
    private var mPort  = 0
    private var mMountPoint = ""
    private var mUsername = ""
    private var mPassword = ""
    private var mBindStation = ""

    private var netWorkClient : NetworkClient

    /**
     * Makes sure the mount point list reaches the callback at most once per start(), which resets
     * it.
     */
    private var isMountPointBack = false

    /**
     * Cap on restart attempts; currentTimes counts them and goes back to 0 only when a reply
     * starting with "ICY 200 OK" arrives.
     */
    private var retryTimes = 10
    private var currentTimes = 0
    /**
     * Set by start(). It is cleared by stop(), stopSilent(), credential errors and a source-table
     * reply, so none of these lead to a reconnect.
     */
    private var isNeedReconnect = false

    private var thread: Thread? = null

    /**
     * Collects reply text across chunks until a header is recognised. StringBuffer locks each
     * call, which matters because the executor thread appends while start() clears it from the
     * caller's thread.
     */
    private val backMsg = StringBuffer()

    /**
     * Error callbacks stay silent only while both this and isNeedReconnect are true, which is the
     * state start() leaves behind.
     */
    var isStopSilent = false

    /**
     * A single worker runs the parse tasks one after another in submission order, so header bytes
     * are appended to backMsg in sequence.
     */
    private val parseExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Single-server constructor without a bind station, so getGGA appends CRLF to each GGA
     * sentence.
     */
    constructor(protocol: String,  server: String, port: Int, mountPoint: String, userName: String, password: String) {
        if (protocol.length > 0) mProtocol = protocol
        mServer = server
        mPort = port
        mMountPoint = mountPoint
        mUsername = userName
        mPassword = password
        networkClientListener = object : NetworkClientListener {
            override fun onDataReceived(data: ByteArray) {
                // Any received chunk marks the session as started, even before the reply header
                // has been checked.
                isStart = true
                parseExecutor.execute { parseData(data) }
            }

            override fun onTimeoutOccurred() {
                //网络请求连接监听
                isStart = false
                // With start() having set both flags, timeouts are not reported, and recovery is
                // left to onTransactionCompleted. After stop() or a credential error clears
                // isNeedReconnect, they are reported.
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onError(e: Exception) {
                isStart = false
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onTransactionCompleted() {
                isStart = false
                // Cleared so the next connection's reply is checked for a header again rather than
                // treated as correction data.
                isReceiveDiff = false
                try {
                    // Blocks whichever thread calls the listener for 1 s. tryReConnect then blocks
                    // that same thread for a further 3 s.
                    Thread.sleep(1000)
                }catch (e: Exception){
                }
                if(isNeedReconnect) tryReConnect()
                else if(!isStopSilent) ntripCallBack?.onStateChange(NtripCallBack.NtripState.DISCONNTET)
            }

        }
        netWorkClient = NetworkClient(protocol, server, port, mountPoint, userName, password, networkClientListener)
    }

    /**
     * With a non-empty bindStation, getGGA sends the sentence unchanged, and the station is also
     * passed to NetworkClient.
     */
    constructor(protocol: String,  server: String, port: Int, mountPoint: String, userName: String, password: String, bindStation: String) {
        if (protocol.length > 0) mProtocol = protocol
        mServer = server
        mPort = port
        mMountPoint = mountPoint
        mUsername = userName
        mPassword = password
        mBindStation = bindStation
        networkClientListener = object : NetworkClientListener {
            override fun onDataReceived(data: ByteArray) {
                isStart = true
                parseExecutor.execute { parseData(data) }
            }

            override fun onTimeoutOccurred() {
                //网络请求连接监听
                isStart = false
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onError(e: Exception) {
                isStart = false
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onTransactionCompleted() {
                isStart = false
                isReceiveDiff = false
                try {
                    Thread.sleep(1000)
                }catch (e: Exception){
                }
                if(isNeedReconnect) tryReConnect()
                else if(!isStopSilent) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.DISCONNTET)
                }
            }

        }
        netWorkClient = NetworkClient(protocol, server, port, mountPoint, userName, password, bindStation, networkClientListener)
    }

    /**
     * Server-list constructor. The list is stored in mServers and passed whole to NetworkClient.
     */
    constructor(protocol: String,  server: ArrayList<String>, port: Int, mountPoint: String, userName: String, password: String) {
        if (protocol.length > 0) mProtocol = protocol
        mServers = server
        mPort = port
        mMountPoint = mountPoint
        mUsername = userName
        mPassword = password
        networkClientListener = object : NetworkClientListener {
            override fun onDataReceived(data: ByteArray) {
                isStart = true
                parseExecutor.execute { parseData(data) }
            }

            override fun onTimeoutOccurred() {
                //网络请求连接监听
                isStart = false
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onError(e: Exception) {
                isStart = false
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onTransactionCompleted() {
                isStart = false
                isReceiveDiff = false
                try {
                    Thread.sleep(1000)
                }catch (e: Exception){
                }
                if(isNeedReconnect) tryReConnect()
                else if(!isStopSilent) ntripCallBack?.onStateChange(NtripCallBack.NtripState.DISCONNTET)
            }

        }
        netWorkClient = NetworkClient(protocol, server, port, mountPoint, userName, password, networkClientListener)
    }

    /**
     * Server-list constructor that also takes a bind station, affecting getGGA and NetworkClient
     * as in the single-server variant.
     */
    constructor(protocol: String,  server: ArrayList<String>, port: Int, mountPoint: String, userName: String, password: String, bindStation: String) {
        if (protocol.length > 0) mProtocol = protocol
        mServers = server
        mPort = port
        mMountPoint = mountPoint
        mUsername = userName
        mPassword = password
        mBindStation = bindStation
        networkClientListener = object : NetworkClientListener {
            override fun onDataReceived(data: ByteArray) {
                isStart = true
                parseExecutor.execute { parseData(data) }
            }

            override fun onTimeoutOccurred() {
                //网络请求连接监听
                isStart = false
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onError(e: Exception) {
                isStart = false
                if(!isStopSilent || !isNeedReconnect) {
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.NETWORKERROR)
                }
            }

            override fun onTransactionCompleted() {
                isStart = false
                isReceiveDiff = false
                try {
                    Thread.sleep(1000)
                }catch (e: Exception){
                }
                if(isNeedReconnect) tryReConnect()
                else if(!isStopSilent) ntripCallBack?.onStateChange(NtripCallBack.NtripState.DISCONNTET)
            }

        }
        netWorkClient = NetworkClient(protocol, server, port, mountPoint, userName, password, bindStation, networkClientListener)
    }

    /**
     * At most retryTimes (10) attempts since the last successful connection, each 3 s after stop(false). A stop() during the wait
     * clears isNeedReconnect and cancels the restart.
     */
    fun tryReConnect() {
        // With retryTimes 10, calls 1 to 10 each restart the session. Call 11 reports DISCONNTET
        // instead. currentTimes is not reset here, so every later call also reports until a
        // successful "ICY 200 OK".
        if(currentTimes < retryTimes) {
            currentTimes++
            stop(false)
            try {
                Thread.sleep(3000)
            }catch (e: Exception) {
                e.printStackTrace()
            }
            // Rechecked after the sleep so that a stop() made in the meantime cancels the restart.
            if(isNeedReconnect) start()
        }else {
            isStopSilent = false
            //通知外层
            ntripCallBack?.onStateChange(NtripCallBack.NtripState.DISCONNTET)
        }
    }

    //启动线程去连接服务器
    fun start() {
        // Drops leftover text from the previous connection so header matching starts fresh.
        backMsg.delete(0, backMsg.length)
        try {
            if (thread === null) {
                thread = Thread(netWorkClient)
                thread!!.start()
            }else {
                // Interrupts a still-running earlier thread before starting a new one. Both
                // threads were given the same netWorkClient instance.
                if(thread != null && thread!!.isAlive) {
                    thread!!.interrupt()
                    thread = null
                }
                thread = Thread(netWorkClient)
                thread!!.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // These flags are set after the new thread has started, so they enable silent errors and
        // reconnection for this session.
        isStopSilent = true;
        isMountPointBack = false
        isNeedReconnect = true
    }

    ////关闭线程
    fun stop(isNeedChangeState: Boolean = true) {
        netWorkClient?.stopNtrip()
        // The thread is kept when stop(false) is called while a reconnect is pending, as in
        // tryReConnect.
        if(isNeedChangeState || !isNeedReconnect) {
            if (thread != null && thread!!.isAlive) {
                thread!!.interrupt()
                thread = null;
            }
        }
        // A full stop clears both flags, so a later onTransactionCompleted neither reconnects nor
        // reports.
        if(isNeedChangeState) {
            isStopSilent = false
            isNeedReconnect = false
        }
        // Stops the periodic GGA sender started by startThread.
        threadUtils.stopThread()
        if(isNeedChangeState) ntripCallBack?.onStateChange(NtripCallBack.NtripState.DISCONNTET)
    }

    /**
     * Ends the session without a DISCONNTET report. With isStopSilent true, a later
     * onTransactionCompleted stays quiet. With isNeedReconnect false, error callbacks are still
     * reported.
     */
    fun stopSilent(isNeedChangeState: Boolean = true) {
        isStopSilent = true
        netWorkClient?.stopNtrip()
        if(isNeedChangeState || !isNeedReconnect) {
            if (thread != null && thread!!.isAlive) {
                thread!!.interrupt()
                thread = null;
            }
        }
        isNeedReconnect = false
        threadUtils.stopThread()
    }

    fun setSnNumber(snNumber: String) {
        netWorkClient?.setSnNumber(snNumber)
    }

    var threadUtils = ThreadUtils()
    fun startThread() {
        // The block sends the GGA sentence, then stops the ThreadUtils task and calls startThread
        // again. Sending therefore repeats by rescheduling itself. Nothing is sent while
        // ntripCallBack is null.
        threadUtils.startThread(1500) {
            //发送GGA数据
            ntripCallBack?.let {
                LogUtils.e(TAG, "发送GGA" + it.getGGA() + "\r\n")
                netWorkClient?.sendDataToNtrip(getGGA(it.getGGA()))
            }
            threadUtils.stopThread()
            startThread()
        }
    }

    /**
     * False until a reply starting with "ICY 200 OK" is seen; after that, every chunk is treated
     * as correction data.
     */
    var isReceiveDiff = false
    var isStart = false
    fun parseData(bytes: ByteArray) {
        if(bytes.isNotEmpty())  {
            if(!isReceiveDiff) {
                backMsg.append(String(bytes))
                // startsWith on the accumulated buffer requires the header at the very start,
                // which depends on start() having cleared backMsg.
                if(backMsg.toString().startsWith("ICY 200 OK")) {
                    isReceiveDiff = true
                    currentTimes = 0
                    //启动线程发送GGA信息
                    ntripCallBack?.let {
                        LogUtils.e(TAG, "发送GGA" + it.getGGA() + "\r\n")
                        netWorkClient?.sendDataToNtrip(getGGA(it.getGGA()))
                    }
                    startThread()
                    backMsg.delete(0, backMsg.length)
                    ntripCallBack?.onStateChange(NtripCallBack.NtripState.STARTSUCCESS)
                } else {
                    // indexOf > 0 matches only when the phrase comes after the first character,
                    // for example after a status line.
                    if(backMsg.toString().indexOf("Account Invalid") > 0) {
                        //返回的账号错误
                        LogUtils.e(TAG, "账号错误")
                        backMsg.delete(0, backMsg.length)
                        ntripCallBack?.onStateChange(NtripCallBack.NtripState.ACCOUNTERROR)
                        isNeedReconnect = false
                    } else if(backMsg.toString().indexOf("Bad Password") > 0) {
                        //返回的密码错误
                        LogUtils.e(TAG, "密码错误")
                        backMsg.delete(0, backMsg.length)
                        ntripCallBack?.onStateChange(NtripCallBack.NtripState.PASSWORDERROR)
                        isNeedReconnect = false
                    } else if(backMsg.toString().indexOf("Unauthorized") > 0) {
                        //返回未授权
                        backMsg.delete(0, backMsg.length)
                        ntripCallBack?.onStateChange(NtripCallBack.NtripState.ACCOUNTERROR)
                        isNeedReconnect = false
                    } else {
                        //返回源列表
                        if(backMsg.toString().startsWith("SOURCETABLE 200 OK")) {
                            LogUtils.e(TAG, String(bytes))
                            isNeedReconnect = false
                            parseMountPointData(backMsg.toString())
                        }
                    }
                }
            }else {
                // For each correction chunk, the code reports SUCCESS, sends a GGA at once and
                // restarts the periodic sender before passing the bytes on.
                backMsg.delete(0, backMsg.length)
                threadUtils.stopThread()
                ntripCallBack?.onStateChange(NtripCallBack.NtripState.SUCCESS)
                ntripCallBack?.let {
                    LogUtils.e(TAG, "发送GGA" + it.getGGA() + "\r\n")
                    netWorkClient?.sendDataToNtrip(getGGA(it.getGGA()))
                }
                startThread()
                ntripCallBack?.onDiffDataBack(bytes)
            }
        }
    }

    //得到挂载点
    private fun parseMountPointData(msg:String) {
        var mountPoints: ArrayList<String>? = null
        // Parsing waits until the terminator has arrived, since the table can span several chunks
        // held in backMsg. STR lines with more than three ';' fields give field 1 as the mount point,
        // e.g. "STR;MP01;x;y" gives "MP01".
        if(msg.indexOf("\r\nENDSOURCETABLE") > 0) {
            // Splitting on "\r?\n" accepts both CRLF and LF line endings.
            val lines: List<String> = msg.split("\r?\n".toRegex())
            mountPoints = ArrayList<String>()
            var i = 0
            while (i < lines.size) {
                val rootMountsPoint: Array<String> = lines[i].split(";").toTypedArray()
                if (rootMountsPoint.size > 3 && rootMountsPoint[0].trim() == "STR") {
                    mountPoints.add(rootMountsPoint[1].trim())
                }
                i++
            }
            LogUtils.e(TAG, mountPoints.toString())
            //回传给最上层
            if(mountPoints.size > 0) {
                // Several chunks can each complete the terminator check while the buffer keeps
                // growing, so this flag limits delivery to one.
                if(!isMountPointBack) {
                    isMountPointBack = true
                    ntripCallBack?.onMountPointsBack(mountPoints)
                }
            }
        }
    }

    /**
     * 处理是否绑定基站
     */
    private fun getGGA(gga: String) : String{
        // Without a bind station, CRLF is added, e.g. "$GPGGA,..." is sent as "$GPGGA,...\r\n".
        // With a bind station, the text is sent as given.
        if(mBindStation.length > 0) return gga
        else return "$gga\r\n"
    }

    /**
     * Every notification and GGA send goes through a null-safe call, so with no callback set the
     * session runs but reports nothing.
     */
    var ntripCallBack: NtripCallBack? = null
}
