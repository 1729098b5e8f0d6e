package com.dorlalia.activity_kb_common.ui.im;

import android.content.Context;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketFactory;

import java.io.IOException;

/**
 * 消息平台的长链接（nv-websocket-client）：收到的文本消息交给 WebSocketListener。
 */
public class NVWebSocketClient {

    public WebSocket mWebSocket;
    private Context context;
    private WebSocketListener webSocketListener;

    public interface WebSocketListener {
        void onTextMessage(WebSocket websocket, String text) throws Exception;
    }

    public NVWebSocketClient(String url, Context context) throws IOException {
        this.context = context;
        mWebSocket = new WebSocketFactory().setConnectionTimeout(5000).createSocket(url);
        mWebSocket.addListener(new WebSocketAdapter() {
            @Override
            public void onTextMessage(WebSocket websocket, String text) throws Exception {
                if (webSocketListener != null) {
                    webSocketListener.onTextMessage(websocket, text);
                }
            }
        });
    }

    public void setWebSocketListener(WebSocketListener webSocketListener) {
        this.webSocketListener = webSocketListener;
    }

    public void connect() {
        mWebSocket.connectAsynchronously();
    }

    public void disconnect() {
        mWebSocket.disconnect();
    }
}
