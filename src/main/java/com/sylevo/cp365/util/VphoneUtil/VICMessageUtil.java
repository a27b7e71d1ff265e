/*
 * Helper functions for one-to-one chat and calls on top of the Linphone SIP core. Factory methods
 * build outgoing MsgItem objects in the pending state. getSingleMessageBody turns a MsgItem into a
 * JSON body, and sendSipMessage wraps that body in a SipMessageVO and sends it to a
 * sip:user@domain:443 address built from Base64-decoded contact fields. Incoming packets go the
 * other way through parseMessageFromChat, which reverses the content encoding, looks up the
 * conversation id and sets the date and local resource path. Text-like content is Base64-encoded
 * on send and decoded on receive, while voice and picture content passes through unchanged both
 * ways; the call methods answer, reject or place calls through the shared LinphoneManager core and
 * swallow any exception they raise.
 */
package com.sylevo.cp365.util.VphoneUtil;

import org.jivesoftware.smack.packet.Message;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.linphone.LinphoneManager;
import com.sylevo.cp365.linphone.LinphoneUtils;
import com.sylevo.cp365.provider.ChatRecordDao;
import com.sylevo.cp365.provider.DaoFactory;
import com.sylevo.o2o.health_care.demander.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;
import org.linphone.core.LinphoneCall;
import org.linphone.core.LinphoneCallParams;
import org.linphone.core.LinphoneChatMessage;
import org.linphone.core.LinphoneChatRoom;
import org.linphone.core.LinphoneCore;

/**
 * All members are static and the only shared state is msgStatusListener, so callers never need an
 * instance.
 */
public class VICMessageUtil {
    /**
     * 发送一条消息
     *
     * @param msg
     */
    public static boolean sendMessage(Conversation.MsgItem msg, UserInfoVO userInfoVO) {
        // Delegates to the SIP path and returns false when either argument is null, the core is
        // unavailable or the network is unreachable.
        return sendSipMessage(msg, userInfoVO);

    }

    /**
     * Listener attached to every outgoing chat message; its callback body is empty, so state
     * changes reported by the core are not acted on here.
     */
    private static LinphoneChatMessage.StateListener msgStatusListener = new LinphoneChatMessage.StateListener(){

		@Override
		public void onLinphoneChatMessageStateChanged(LinphoneChatMessage msg,
				LinphoneChatMessage.State state) {
		}
	};

    /**
     * sip发送一条消息
     *
     * @param msg
     */
    private static boolean sendSipMessage(Conversation.MsgItem msg, UserInfoVO userInfoVO) {
        // result stays false when msg or userInfoVO is null, and nothing is sent.
        boolean result = false;
        if (msg != null && userInfoVO != null) {
            String userId = userInfoVO.getUserid();
            String domain = userInfoVO.getSipDomain();
            // The contact's user id and SIP domain are held Base64-encoded and are decoded with
            // the platform default charset before use.
            userId = new String(Base64.decode(userId, Base64.DEFAULT));
            domain = new String(Base64.decode(domain, Base64.DEFAULT));
            // Produces sip:<userId>@<domain>:443, the same form makeCall dials, so chat and calls
            // go to the same address.
            StringBuilder sipBuilder = new StringBuilder("sip:");
            sipBuilder.append(userId);
            sipBuilder.append("@");
            sipBuilder.append(domain);
            sipBuilder.append(":443");
            String sipString = sipBuilder.toString();
            SipMessageVO sipMessageVO = new SipMessageVO();
            sipMessageVO.setEtype("chat");
            sipMessageVO.setMid(msg.getPackageId());
            // uid is the signed-in account's id, not the recipient's; the recipient appears only
            // in the SIP address.
            sipMessageVO.setUid(CaiboApp.getInstance().getCurrentAccount().userId);
            sipMessageVO.setBody(new GsonBuilder().disableHtmlEscaping().create()
                    .fromJson(getSingleMessageBody(msg), SipMessageVO.Body.class));
            String messageString = sipMessageVO.toJosnString();
            // Calls the two-argument overload, so no TO_OS header is added to chat messages.
            result = sendSipMessage(sipString, messageString);
        }
        return result;
    }

    /**
     * 将一个消息体转换为文档价格的json字符串
     *
     * @param msg 消息体对象
     * @return
     */
    private static String getSingleMessageBody(Conversation.MsgItem msg) {
        // The keys content, type, url, duration and mStatus are the ones parseMessageFromChat
        // reads back; to, money and extra are written but not read there.
        JsonObject object = new JsonObject();
        String msgText = "";
            String tempmsgText = msg.getContent();
            MsgType type = msg.getType();
            // Voice and picture content is passed through as it is (createImageMessage already
            // stores Base64). Every other type is Base64-encoded from UTF-8, e.g. "hi" becomes
            // "aGk=" plus the line break that Base64.DEFAULT appends.
            if (type == MsgType.VOICE || type == MsgType.PICTURE) {
                msgText = msg.getContent();
            } else {
                try {
                    msgText = Base64.encodeToString(tempmsgText.getBytes("utf-8"),
                            Base64.DEFAULT);
                } catch (UnsupportedEncodingException e) {
                    // If UTF-8 were unsupported, msgText would stay empty and an empty content
                    // would be sent.
                    e.printStackTrace();
                }
            }
        object.addProperty("content", msgText);
        // type is written with MsgType.toString(), which parseMessageFromChat maps back through
        // MsgType.getType.
        object.addProperty("type", msg.getType().toString());
        object.addProperty("url", msg.getUrl());
        object.addProperty("duration", msg.getDuration());
        object.addProperty("mStatus", msg.getMsgState());
        object.addProperty("to", msg.getTo());
        object.addProperty("money", msg.getMoney());
        object.addProperty("extra", msg.getExtra());
        return object.toString();
    }

    /**
     * 打开文件，将其中的内容转化为byte数组
     *
     * @param filePath 文件的路径
     * @return
     */
    public static byte[] getBytes(String filePath) {
        // Returns the whole file as a byte array, or null if the file is missing or a read fails.
        // It reads in 1000-byte chunks, so a 2500-byte file takes three reads before the final -1.
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after an exception mid-read; closing an
            // already closed FileInputStream has no further effect.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return buffer;
    }


    private static long getMessageTime(Message message) {
        // Falls back to the current time when the packet carries no positive delay; a plain Smack
        // Message gets -1 and therefore the current time.
        long messageTime = getMessageDelayTime(message);
        if (messageTime <= 0l) {
            messageTime = System.currentTimeMillis();
        }
        return messageTime;
    }

    /**
     * 发送一条sip消息
     *
     * @param to   对方用户id
     * @param body 消息主体的json字符串
     * @return
     */
    private static boolean sendSipMessage(String to, String body) {
        // result only becomes true when the core exists and reports the network as reachable.
        boolean result = false;
        LinphoneCore lc = null;
        if (checkCanSendSip()) {
            result = true;
        }
        // The core is fetched again after the check and tested for null a second time before use.
        lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if(result&&lc!=null){
            // The chat room is keyed by the full SIP address the caller built.
            LinphoneChatRoom chatRoom = lc.getOrCreateChatRoom(to);
            LinphoneChatMessage message = chatRoom.createLinphoneChatMessage(body);
            // The listener is invoked with Delivered before sending, so listener code would see
            // that state before the core has sent anything.
            msgStatusListener.onLinphoneChatMessageStateChanged(message, LinphoneChatMessage.State.Delivered);
            chatRoom.sendMessage(message, msgStatusListener);
            result = true;
        }
        return result;
    }

    /**
     * 发送一条sip消息
     *
     * @param to   对方用户id
     * @param body 消息主体的json字符串
     * @param os 对方系统，非iOS时写入TO_OS头
     * @param isIOS 对方是否为iOS
     * @return
     */
    private static boolean sendSipMessage(String to, String body,String os,boolean isIOS) {
        // Same sending steps as the two-argument overload, with the TO_OS header added.
        boolean result = false;
        LinphoneCore lc = null;
        if (checkCanSendSip()) {
            result = true;
        }
        lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        if(result&&lc!=null){
            LinphoneChatRoom chatRoom = lc.getOrCreateChatRoom(to);
            LinphoneChatMessage message = chatRoom.createLinphoneChatMessage(body);
            // The TO_OS header carries os only when the peer is not iOS; for iOS peers no custom
            // header is added.
            if(!isIOS)message.addCustomHeader("TO_OS",os);
            msgStatusListener.onLinphoneChatMessageStateChanged(message, LinphoneChatMessage.State.Delivered);
            chatRoom.sendMessage(message, msgStatusListener);
            result = true;
        }
        return result;
    }

    /**
     * 判断是否可以发送sip消息
     *
     * @return true可以
     */
    private static boolean checkCanSendSip() {
        // A null core (manager destroyed or never created) counts as unable to send; otherwise the
        // core's network-reachable flag decides.
        LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
        boolean result = false;
        if (lc == null) {
            result = false;
        } else {
            result = lc.isNetworkReachable();
        }
        return result;
    }

    /**
     * 将文档解析为消息对象,如果该消息类型是图片则不下载资源，否则下载资源
     *
     * @param message 文档
     * @return
     */
    public static Conversation.MsgItem parseMessageFromChat(
            Message message) {
        // The method returns null if anything fails before the MsgItem is created, such as a body
        // that is not JSON, a missing type key or content that is not valid Base64; the exception
        // is swallowed.
        Conversation.MsgItem msg = null;
        try {
            String from = message.getFrom();
            // The sender id is everything before the first @ in from, e.g. "u1@host/res" gives
            // "u1"; a from with no @ is used whole.
            String userId = from.split("@")[0];
            JSONObject jsonObject = new JSONObject(message.getBody());
            String typeStr = jsonObject.getString("type");
            String content = "";
            // content, url and duration default to empty strings when absent; mStatus gets the
            // same effect by calling getString inside its own try.
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            String url = "";
            if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
            }

            String duration = "";
            if (jsonObject.has("duration")) {
                duration = jsonObject.getString("duration");
            }

            String mStatus = "";
            try {
                mStatus = jsonObject.getString("mStatus");
            }catch (Exception e){}


            MsgType type = MsgType.getType(typeStr);
            // Reverses getSingleMessageBody: content that is neither voice nor picture arrives as
            // Base64 of UTF-8 and is decoded here, so "aGk=" becomes "hi".
            if (type != MsgType.VOICE && type != MsgType.PICTURE) {
                byte[] decodeByte = Base64.decode(content.getBytes("utf-8"),
                        Base64.DEFAULT);
                content = new String(decodeByte, "utf-8");
            }

            // The conversation id is looked up by the sender id through the chat record DAO.
            long conversionId = ((ChatRecordDao) DaoFactory.getDao(
                    CaiboApp.getContext(), DaoFactory.DaoType.CHAT_RECORD_DAO))
                    .getConversationId(userId);
            msg = new Conversation.MsgItem();
            String packageId = message.getPacketID();

            msg.setPackageId(packageId);
            msg.setConversionId(conversionId);
            msg.setType(type);
            msg.setUrl(url);
            msg.setContent(content);
            msg.setUserId(userId);
            // The recipient is the local user, read from the username preference, or an empty
            // string if that preference is unset.
            String recipienttUId = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getContext()).getString(CaiboApp.getContext().getString(R.string.pref_username_key), "");
            msg.setRecipienttUId(recipienttUId);

            msg.setDuration(duration);
            // An empty or missing mStatus leaves the MsgItem's default state untouched.
            if (!TextUtils.isEmpty(mStatus)) {
                msg.setMsgState(mStatus);
            }
            // A positive delay time (only a SipMessage has one) is used as the date and marks the
            // message offline. Otherwise the SipMessage send time is used, or the current time if
            // that is not positive or the packet is not a SipMessage; e.g. delay 0 with send time
            // 1000 gives date "1000" and offline false.
            long messageTime = getMessageDelayTime(message);
            if (messageTime <= 0) {
                if (message instanceof SipMessage) {
                    messageTime = ((SipMessage) message).getMsgSendtime();
                    if (messageTime <= 0) {
                        messageTime = System.currentTimeMillis();
                    }
                } else {
                    messageTime = System.currentTimeMillis();
                }
                msg.setOfflineMsg(false);
            } else {
                msg.setOfflineMsg(true);
            }
            msg.setDate(String.valueOf(messageTime));
            // Received messages are stored with the success sent state.
            msg.setSentState(Conversation.MsgItem.SENT_STATE_SUCCESS);
        } catch (Exception e) {
        }
        // Pictures skip the local-path step; any other type with a non-empty url gets its path
        // from getResLocalPath.
        if (msg != null && msg.getType() != MsgType.PICTURE) {
            downloadResouse(msg);
        }
        return msg;
    }

    /**获得资源的本地路径，语音消息已有内容时返回空字符串
     * @param item
     * @return
     */
    public static String getResLocalPath(Conversation.MsgItem item) {
        // A voice message with inline content needs no file, so its path is empty. Otherwise the
        // path is "/" plus the last url segment, e.g. url "a/b/v1.amr" gives "/v1.amr"; no
        // directory is prepended here.
        String relativePath = null;
        if (!TextUtils.isEmpty(item.getContent()) && item.getType() == MsgType.VOICE) {
            relativePath = "";
        } else {
            // Splitting on / keeps the text after the last slash; a url without slashes is used
            // whole, trimmed.
            String[] split = item.getUrl().split("\\/");
            relativePath = "/" + split[split.length - 1].trim();
        }
        return relativePath;
    }

    /**获得消息延时时间，非SipMessage返回-1
     * @param message
     * @return
     */
    private static long getMessageDelayTime(Message message) {
        // Defaults to -1, so packets that are not a SipMessage never count as delayed.
        long delayTime = -1;
        if (message instanceof SipMessage) {
            SipMessage sipMessage = (SipMessage) message;
            delayTime = sipMessage.getDelaytime();
        }
        return delayTime;
    }

    /**消息带有url时设置其本地资源路径
     * @param msg
     */
    private static void downloadResouse(Conversation.MsgItem msg) {
        // Nothing is set when the url is empty or null; only the path is computed and stored, and
        // no file is fetched in this method.
        if (!TextUtils.isEmpty(msg.getUrl())) {
            String localPath = VICMessageUtil.getResLocalPath(msg);
            msg.setResLocalPath(localPath);
        }
    }
    /**判断资源文件是否存在,如果存在且大小大于0,返回true,否则返回false
     * @param item
     * @return
     */
    public static boolean isResourceExist(Conversation.MsgItem item){
        // Any message with non-empty content counts as present without touching the file system;
        // only content-less messages are checked on disk.
        boolean result = true;
        if(TextUtils.isEmpty(item.getContent())){
            String localPath = getResLocalPath(item);
            File file = new File(localPath);
            if(file.exists()){
                try {
                    long size = file.length();
                    // A zero-length file is deleted, so a later check sees it as missing, and
                    // false is returned.
                    if(size <= 0){
                        file.delete();
                        result = false;
                    }
                } catch (Exception e) {
                    result = false;
                }
            }else{
                result = false;
            }
        }
        return result;
    }

    public static String nextPackageId() {
        // Package ids are the current time in milliseconds, so two messages created in the same
        // millisecond get the same id.
        return String.valueOf(System.currentTimeMillis());
    }


    public static Conversation.MsgItem createTextMessage(String message) {
        // A new outgoing message starts pending and read, in room "0" with msgState "0" and the
        // local username as userId; getSingleMessageBody later Base64-encodes the text.
        Conversation.MsgItem msg = new Conversation.MsgItem();
        String packageId = nextPackageId();

        msg.setPackageId(packageId);
        msg.setContent(message);
        msg.setRead(true);
        msg.setSentState(Conversation.MsgItem.SENT_STATE_PENDING);
        msg.setRoomId("0");
        msg.setRoomName("0");
        msg.setDate(String.valueOf(System.currentTimeMillis()));
        msg.setType(MsgType.TEXT);
        msg.setMsgState("0");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getContext());
        // The username is an empty string when the preference is not set.
        String displayName = preferences.getString(CaiboApp.getContext().getString(R.string.pref_username_key), "");

        msg.setUserId(displayName);
        return msg;
    }

    public static Conversation.MsgItem createImageMessage(String thumbPath, boolean useOriginImage) {
        // Returns null when the thumbnail cannot be decoded or compressed. Otherwise content holds
        // the compressed bytes as Base64, which getSingleMessageBody sends unchanged.
        Bitmap bitmap = LinxunUtil.decodeBitmapInFixedWidth(thumbPath, 150);
        Conversation.MsgItem msg = null;
        if (bitmap != null) {
            byte[] bytes = LinxunUtil.compressToBytes(bitmap, 20);
            if (bytes != null) {
                final String content = Base64.encodeToString(bytes,
                        Base64.DEFAULT);

                // The bitmap is recycled once its bytes are encoded and is not used after this.
                bitmap.recycle();
                msg = new Conversation.MsgItem();
                String packageId = nextPackageId();
                msg.setPackageId(packageId);
                msg.setContent(content);
                msg.setRead(true);
                msg.setSentState(Conversation.MsgItem.SENT_STATE_PENDING);
                msg.setRoomId("0");
                msg.setRoomName("0");
                msg.setDate(System.currentTimeMillis() + "");
                msg.setType(MsgType.PICTURE);
                // resLocalPath keeps the thumbnail's source path.
                msg.setResLocalPath(thumbPath);
                msg.setMsgState("0");
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getContext());
                String displayName = preferences.getString(CaiboApp.getContext().getString(R.string.pref_username_key), "");
                msg.setUserId(displayName);
            }
        }
        return msg;
    }

    public static Conversation.MsgItem createAudioMessage(String resLocalPath, long timeLen) {
        // Audio messages carry no inline content, only resLocalPath and a duration that is timeLen
        // as a string, e.g. 3500 becomes "3500".
        Conversation.MsgItem msg = new Conversation.MsgItem();
        String packageId = nextPackageId();
        msg.setPackageId(packageId);
        msg.setResLocalPath(resLocalPath);
        msg.setRead(true);
        msg.setSentState(Conversation.MsgItem.SENT_STATE_PENDING);
        msg.setRoomId("0");
        msg.setRoomName("0");
        msg.setDate(System.currentTimeMillis() + "");
        msg.setType(MsgType.VOICE);
        msg.setMsgState("0");
        msg.setDuration(String.valueOf(timeLen));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getContext());
        String displayName = preferences.getString(CaiboApp.getContext().getString(R.string.pref_username_key), "");
        msg.setUserId(displayName);
        return msg;
    }
    public static Conversation.MsgItem createRewardMessage(String recipent, String amount) {
        // Content is a JSON object of to and money, e.g. {"money":"5","to":"u1"}, with key order
        // not fixed by Hashtable. A null recipent or amount makes Hashtable.put throw
        // NullPointerException.
        Conversation.MsgItem msg = new Conversation.MsgItem();
        String packageId = nextPackageId();
        msg.setPackageId(packageId);
        msg.setTo(recipent);
        msg.setMoney(amount);
        Map<String,String> map = new Hashtable<String, String>();
        map.put("to",recipent);
        map.put("money",amount);
        Gson gson = new GsonBuilder().create();
        msg.setContent(gson.toJson(map));
        // length is the byte count of that JSON in the platform default charset, computed by
        // serializing the map a second time.
        msg.setLength(gson.toJson(map).getBytes().length+"");
        msg.setRead(true);
        msg.setSentState(Conversation.MsgItem.SENT_STATE_PENDING);
        msg.setRoomId("0");
        msg.setRoomName("0");
        msg.setDate(String.valueOf(System.currentTimeMillis()));
        msg.setType(MsgType.REWARD);
        msg.setMsgState("0");
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(CaiboApp.getContext());
        String displayName = preferences.getString(CaiboApp.getContext().getString(R.string.pref_username_key), "");

        msg.setUserId(displayName);
        return msg;
    }


    /**
     * 通过base64将图片字符串转换为bitmap,并计算缩略图的高度和宽度大小
     *
     * @param base64ImageData 图片的base64编码的字符串
     * @return
     */
    public static Bitmap scaleBitmap(String base64ImageData) {
        // Decodes the Base64 image and fits it into a box 100 to 140 wide and 70 to 140 high;
        // images strictly inside both ranges are returned unchanged.
        byte[] imageBytes = Base64.decode(base64ImageData,
                Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0,
                imageBytes.length);
        int tempWidth = bitmap.getWidth();
        int tempHeight = bitmap.getHeight();
        int maxW = 100;
        int maxH = 70;
        int tempMaxW = 140;
        int tempMaxH = 140;
        float scaleW = 0.5f;
        int tempThumbWidth = 0;
        int tempThumbHeigh = 0;
        Bitmap thumnail = bitmap;
        // Any side on or outside a bound triggers resizing, e.g. 200x300 is scaled to width 140
        // (factor 0.7, height 210) and then cropped to 140x140.
        if (tempWidth <= maxW || tempWidth >= tempMaxW || tempHeight <= maxH
                || tempHeight >= tempMaxH) {
            // Narrow images are widened to 100, e.g. 50x40 scales by 2 to 100x80 and is kept. A
            // width of exactly 100 or 140 falls to the else branch and keeps its size.
            if (tempWidth < maxW) {
                scaleW = maxW / (float) tempWidth;
                tempThumbHeigh = (int) (tempHeight * scaleW);
                tempThumbWidth = maxW;
            } else if (tempWidth > tempMaxW) {
                tempThumbWidth = tempMaxW;
                scaleW = tempThumbWidth / (float) tempWidth;
                tempThumbHeigh = (int) (tempHeight * scaleW);
            } else {
                tempThumbWidth = tempWidth;
            }
            // Scaling happens only when the width changed, and in that case the source bitmap is
            // recycled.
            if (tempWidth != tempThumbWidth) {
                thumnail = Bitmap.createScaledBitmap(bitmap, tempThumbWidth,
                        tempThumbHeigh, false);
                bitmap.recycle();
                bitmap = null;
            }
            // Short images are scaled to height 70 keeping their aspect ratio, then cropped to
            // width 140 from the left; e.g. 120x60 (ratio 2) becomes 140x70, which fits.
            if (thumnail.getHeight() < 70) {
                float radio = (float) thumnail.getWidth()
                        / (float) thumnail.getHeight();
                Bitmap tempBitmap = Bitmap.createScaledBitmap(thumnail,
                        (int) (70 * radio), 70, false);
                thumnail.recycle();
                if (tempBitmap.getWidth() > 140) {
                    thumnail = Bitmap.createBitmap(tempBitmap, 0, 0, 140,
                            tempBitmap.getHeight());
                    tempBitmap.recycle();
                    tempBitmap = null;
                } else {
                    thumnail = tempBitmap;
                }
            }
            // Tall results are cropped to their top 140 rows.
            if (thumnail.getHeight() > 140) {
                Bitmap tempBitmap = Bitmap.createBitmap(thumnail, 0, 0,
                        thumnail.getWidth(), 140);
                thumnail.recycle();
                thumnail = null;
                thumnail = tempBitmap;
            }
            bitmap = thumnail;
        }
        return bitmap;
    }
    /////////////////chat///////////////////////////////////



    /////////////////phone/////////////////////////////////
    /**
     * 拒绝接听
     */
    public static void rejectCall() {
        try {
            // Terminates the first call found in the IncomingReceived state; any exception is
            // swallowed, so the caller gets no signal of failure.
            LinphoneCore lc = LinphoneManager.getLcIfManagerNotDestroyedOrNull();
            LinphoneCall mCall = null;
            if (lc != null) {
                for (LinphoneCall call : LinphoneUtils
                        .getLinphoneCalls(LinphoneManager.getLc())) {
                    if (LinphoneCall.State.IncomingReceived == call.getState()) {
                        mCall = call;
                        break;
                    }
                }
            }
            LinphoneManager.getLc().terminateCall(mCall);
        } catch (Exception e) {
        }

    }

    /**
     * 接听
     */
    public static void acceptCall() {
        try {
            // Answers the first call found in the IncomingReceived state; any exception is
            // swallowed.
            LinphoneCall mCall = null;
            if (LinphoneManager.getLcIfManagerNotDestroyedOrNull() != null) {
                for (LinphoneCall call : LinphoneUtils
                        .getLinphoneCalls(LinphoneManager.getLc())) {
                    if (LinphoneCall.State.IncomingReceived == call.getState()) {
                        mCall = call;
                        break;
                    }
                }
            }
            LinphoneCallParams params = LinphoneManager.getLc().createDefaultCallParameters();
            // ZRTP media encryption is requested for every call answered here.
            params.setMediaEnctyption(org.linphone.core.LinphoneCore.MediaEncryption.ZRTP);
            // Video is enabled only when a call was found, its remote params exist and have video
            // on, and the manager's auto-accept-camera setting is on; otherwise the call is audio
            // only.
            if (mCall != null && mCall.getRemoteParams() != null && mCall.getRemoteParams().getVideoEnabled() &&
                    LinphoneManager.isInstanciated() && LinphoneManager.getInstance().isAutoAcceptCamera()){
                params.setVideoEnabled(true);
            }else {
                params.setVideoEnabled(false);
            }
            if (LinphoneManager.getInstance().acceptCallWithParams(mCall, params)) {
                LinphoneCallParams remoteParams = mCall.getRemoteParams();
                if (remoteParams != null && remoteParams.getVideoEnabled()) {
                    LinphoneManager.getInstance().isAutoAcceptCamera();
                }
            }

        }catch (Exception e){
        }
    }

    /**
     * 打电话
     *
     * @param data
     */
    public static void makeCall(UserInfoVO data) {
        if (data != null) {
            // Dials the same sip:<userId>@<domain>:443 address that sendSipMessage builds, from
            // the Base64-decoded fields.
            String userId = data.getUserid();
            String domain = data.getSipDomain();
            userId = new String(Base64.decode(userId, Base64.DEFAULT));
            domain = new String(Base64.decode(domain, Base64.DEFAULT));
            StringBuilder sipBuilder = new StringBuilder("sip:");
            sipBuilder.append(userId);
            sipBuilder.append("@");
            sipBuilder.append(domain);
            sipBuilder.append(":443");
            final String sipString = sipBuilder.toString();
            // Does nothing if the manager is not instantiated.
            if (LinphoneManager.isInstanciated()) {
                try {
                    // The outgoing call is placed on a new thread; the catch covers only starting
                    // the thread, not failures inside run.
                    new Thread() {
                        @Override
                        public void run() {
                            LinphoneManager.getInstance().newOutgoingCall(sipString);
                        }
                    }.start();
                } catch (Exception e) {
                	Log.i("whw", "________ make call "+e);
                }
            }
        }
    }
}
