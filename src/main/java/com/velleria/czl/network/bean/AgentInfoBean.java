/*
 * Holds one agent's settings as a mutable bean of plain fields. Each field has a getter and a
 * setter with no checks, so the agent can be filled field by field and written back out unchanged.
 */
package com.velleria.czl.network.bean;

/**
 * A user-made agent, kept as JSON in preferences (AGENT_INFO_KEY, ANCHOR_KEY), e.g.
 * {"anchorId":"hs_BV437_streaming","name":"解说小帅","speed":2}.
 */
public class AgentInfoBean {
    private String name;
    private String anchorId;
    private String anchorName;
    /**
     * An int, so an agent whose speed is never set holds 0.
     */
    private int speed;
    private String describe;
    private String introduce;
    private String preamble;

    public String getName() {
        return name;
    }

    /**
     * Stores the value as given; null or an empty name is accepted.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPreamble() {
        return preamble;
    }

    public void setPreamble(String preamble) {
        this.preamble = preamble;
    }
}
