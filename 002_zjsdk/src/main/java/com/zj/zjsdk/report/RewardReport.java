/*
 * Collects the data of one reward video report and serialises it to a JSON string. Construction
 * stamps loadTime and starts an empty event list. Callers fill the other public fields and add
 * events with addEventLink, each stamped at the moment it is added. toJson then writes everything
 * under the report's short keys.
 */
package com.zj.zjsdk.report;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Describe 奖励上报
 */

public final class RewardReport extends ReportEvent {
    /**
     * 广告位、广告位id与广告类型
     */
    public String placement, placementId, adType = "RewardVideo";
    /**
     * 视频播放时长
     */
    public long videoDuration;
    /**
     * 开始播放的时间
     */
    public long playStartTime,
            /**
             * 播放结束的时间
             */
            playEndTime,
            /**
             * 开始加载时间
             */
            loadTime,
            /**
             * 广告结束时间
             */
            endTime,
            /**
             * 广告展示时间
             */
            showTime;
    /**
     * 事件列表
     */
    public ArrayList<EventLink> eventLinks;
    /**
     * 用户id、奖励名称与额外信息
     */
    public String userId, rewardName, extra;

    public int rewardAmount;


    /**
     * Shared by the public constructor, so every report gets a loadTime and a non-null eventLinks
     * list.
     */
    private RewardReport(String placement, String placementId) {
        this.placement = placement;
        this.placementId = placementId;
        this.eventLinks = new ArrayList<>();
        this.loadTime = System.currentTimeMillis();
    }

    public RewardReport(String placement, String placementId, String userId, String rewardName, int rewardAmount) {
        this(placement, placementId);

        this.userId = userId;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public final String toJson() {
        // Stays null if building the object throws, so callers receive null rather than partial
        // JSON.
        String json = null;
        JSONObject jsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so unset string fields such as
            // adId or extra are left out of the output; unset times and counts appear as 0.
            jsonObject.put("zj_adID", adId);
            jsonObject.put("ad_type", adType);
            jsonObject.put("zjpm", placement);
            jsonObject.put("zjpm_id", placementId);
            jsonObject.put("ltimes", loadTime);//开始加载时间
            jsonObject.put("etimes", endTime);//广告结束时间
            jsonObject.put("pstime", playStartTime);//开始播放时间
            jsonObject.put("petime", playEndTime);//结束播放时间
            jsonObject.put("vDuration", videoDuration);//广告播放时长
            jsonObject.put("userID", userId);
            jsonObject.put("reward_amount", rewardAmount);//奖励数量
            jsonObject.put("reward_name", rewardName);//奖励名称
            jsonObject.put("extra", extra);//额外
            JSONArray array = new JSONArray();
            //事件列表
            for (int i = 0; i < eventLinks.size(); i++) {
                // Events are written in the order they were added; an event whose JSON failed to
                // build is skipped.
                JSONObject link = eventLinks.get(i).toJson();
                if (link != null) {
                    array.put(link);
                }
            }
            jsonObject.put("event_links", array);
            json = jsonObject.toString();
        } catch (Exception ignore) {
        }
        return json;
    }

    public final void addEventLink(String eventName) {
        eventLinks.add(new EventLink(eventName));
    }

    /**
     * A non-static inner class, so each event can only be created through a report instance.
     */
    public final class EventLink {
        public String event;
        public long time;

        EventLink(String event) {
            this.event = event;
            // Milliseconds since the epoch at the moment the event is recorded.
            this.time = System.currentTimeMillis();
        }

        public final JSONObject toJson() {
            JSONObject object = new JSONObject();
            try {
                object.put("event", event);
                object.put("times", time);
            } catch (Exception ignore) {
                object = null;
            }
            return object;
        }
    }

}
