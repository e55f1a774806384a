package com.pelletia.major.money_lucky;

/**
 * Hands messages to the game's scripts, through the receiver that the engine sets when it starts.
 */
public class MainModule {
    public interface Receiver {
        void onMsg(int msgId, int value);
    }

    public Receiver receiver;

    public void sendMsg(int msgId, int value)
    {
        MainActivity.echo("sendMsg " + msgId + "," + value);
        if(receiver != null) receiver.onMsg(msgId, value);
    }
}
