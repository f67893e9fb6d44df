package com.dalsavan.start;

import com.dalsavan.app.ui.login.LoginActivityTest;

import io.agora.rtm.LocalInvitation;
import io.agora.rtm.RemoteInvitation;
import io.agora.rtm.RtmCallEventListener;
import io.agora.rtm.RtmCallManager;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmMessage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * A customer for tests: another account on the server stand-in, signed in to its RTM relay with an RTM client of its
 * own, so that a test sends to the app as that user (peer messages go through the server, as the app's own do) and
 * sees what reaches the customer: peer messages in {@link #messages}, call invitation events in {@link #events}
 * ("invited", "received", "accepted", "refused", "canceled", "failure", each with ":" and the channel).
 */
public final class Customer implements RtmClientListener, RtmCallEventListener {

    public final StandInServer.Account account;
    public final RtmClient rtm;
    public final List<RtmMessage> messages = new CopyOnWriteArrayList<>();
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<RemoteInvitation> invitations = new CopyOnWriteArrayList<>();
    private volatile boolean online;

    private Customer(StandInServer.Account account) throws Exception {
        this.account = account;
        rtm = RtmClient.createInstance(RuntimeEnvironment.getApplication(), "customer", this);
        rtm.getRtmCallManager().setEventListener(this);
    }

    /** A new customer, signed in to the relay. */
    public static Customer signIn(String nickname) throws Exception {
        StandInServer.Account account = LocalServer.get().createAccount(1);
        account.nickname = nickname;
        return signInAs(account);
    }

    /** The account signed in to the relay on another device. */
    public static Customer signInAs(StandInServer.Account account) throws Exception {
        Customer customer = new Customer(account);
        String id = String.valueOf(account.id);
        customer.rtm.login(LocalServer.get().rtm().token(customer.account.id), id, null);
        for (int wait = 0; wait < 3 && !customer.online; wait++) LoginActivityTest.runUntil(() -> customer.online); // a loaded machine
        if (!customer.online) throw new IllegalStateException("customer not signed in to the relay");
        return customer;
    }

    /** Leaves the relay and signs the host out, waiting until the relay has let the host go. */
    public void leaveWith(StandInServer.Account host) throws Exception {
        rtm.logout(null);
        LocalServer.signOut();
        StandInServer server = LocalServer.get();
        LoginActivityTest.runUntil(() -> !server.rtm().isOnline(host.id));
    }

    /** Sends a peer message to the user; false when the user is not signed in to the relay. */
    public boolean send(long to, String text) throws Exception {
        return LocalServer.get().rtm().sendPeer(account.id, to, text);
    }

    /** Calls the user on the channel. */
    public LocalInvitation call(long callee, String channel) {
        RtmCallManager calls = rtm.getRtmCallManager();
        LocalInvitation invitation = calls.createLocalInvitation(String.valueOf(callee));
        invitation.setChannelId(channel);
        invitation.setContent(channel);
        calls.sendLocalInvitation(invitation, null);
        return invitation;
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        online = state == 3;
    }

    @Override
    public void onMessageReceived(RtmMessage message, String peerId) {
        messages.add(message);
    }

    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
    }

    @Override
    public void onLocalInvitationReceivedByPeer(LocalInvitation invitation) {
        events.add("received:" + invitation.getChannelId());
    }

    @Override
    public void onLocalInvitationAccepted(LocalInvitation invitation, String response) {
        events.add("accepted:" + invitation.getChannelId());
    }

    @Override
    public void onLocalInvitationRefused(LocalInvitation invitation, String response) {
        events.add("refused:" + invitation.getChannelId());
    }

    @Override
    public void onLocalInvitationCanceled(LocalInvitation invitation) {
        events.add("canceled:" + invitation.getChannelId());
    }

    @Override
    public void onLocalInvitationFailure(LocalInvitation invitation, int errorCode) {
        events.add("failure:" + invitation.getChannelId());
    }

    @Override
    public void onRemoteInvitationReceived(RemoteInvitation invitation) {
        invitations.add(invitation);
        events.add("invited:" + invitation.getChannelId());
    }

    @Override
    public void onRemoteInvitationAccepted(RemoteInvitation invitation) {
        events.add("accepted:" + invitation.getChannelId());
    }

    @Override
    public void onRemoteInvitationRefused(RemoteInvitation invitation) {
        events.add("refused:" + invitation.getChannelId());
    }

    @Override
    public void onRemoteInvitationCanceled(RemoteInvitation invitation) {
        events.add("canceled:" + invitation.getChannelId());
    }

    @Override
    public void onRemoteInvitationFailure(RemoteInvitation invitation, int errorCode) {
        events.add("failure:" + invitation.getChannelId());
    }
}
