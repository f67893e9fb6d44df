/*
 * Holds an account's balances and allowances as plain values: counts such as diamonds, free calls,
 * free cards and seconds, plus two nested objects. The props field carries a FreeGiftData, which
 * in turn wraps a GiftsBean and a count, so gift details travel with the account. There is no
 * logic or validation. Every field is set and read directly, the ints start at 0 and the object
 * fields stay null until set.
 */
package com.dalsavan.app.entity;

public class AccountData {
    private int diamonds;
    private int free_calls;
    private int free_cards;
    private FreeGiftData props;
    private int seconds;
    private int seconds_reward;
    /**
     * Stored as an int rather than a boolean, and this class gives its values no meaning beyond
     * what callers assign.
     */
    private int skip_vip_limit_message;
    private VipMsgLimit vip_limit_message;

    public int getDiamonds() {
        return diamonds;
    }

    public int getFree_calls() {
        return free_calls;
    }

    public int getFree_cards() {
        return free_cards;
    }

    public FreeGiftData getProps() {
        return props;
    }

    public int getSeconds() {
        return seconds;
    }

    public int getSeconds_reward() {
        return seconds_reward;
    }

    public int getSkip_vip_limit_message() {
        return skip_vip_limit_message;
    }

    public VipMsgLimit getVip_limit_message() {
        return vip_limit_message;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public void setFree_calls(int free_calls) {
        this.free_calls = free_calls;
    }

    public void setFree_cards(int free_cards) {
        this.free_cards = free_cards;
    }

    public void setProps(FreeGiftData props) {
        this.props = props;
    }

    public void setSeconds(int seconds) {
        this.seconds = seconds;
    }

    public void setSeconds_reward(int seconds_reward) {
        this.seconds_reward = seconds_reward;
    }

    public void setSkip_vip_limit_message(int skip_vip_limit_message) {
        this.skip_vip_limit_message = skip_vip_limit_message;
    }

    public void setVip_limit_message(VipMsgLimit vip_limit_message) {
        this.vip_limit_message = vip_limit_message;
    }
}
