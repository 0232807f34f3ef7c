package com.selnodex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selnodex.utils.InConstant;
import com.zj.zjsdk.core.config.ZjSdkConfig;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

/** A reward position whose platforms all answer no-fill. */
public class RewardFailTest extends AppRun {

    /** In place of AppRun's: the reward position's platform ids are not all digits. */
    @BeforeClass
    public static void serve() throws Exception {
        serve("none");
    }

    @Test
    public void everyPlatformFailingReachesThePageAs1006() throws Exception {
        MainActivity main = (MainActivity) launch();
        List<String> calls = adCallbacks(page(main.zfgwFragment));
        waitFor(() -> ZjSdkConfig.hasInit && reward() != null && reward().platformPosId.equals("none1001"));
        bridge(main.zfgwFragment).RewardVideoAd();
        waitFor(() -> calls.contains("rv" + InConstant.Code_AD_OnFail));
        assertEquals(List.of("rv1006"), calls);
        // Both platforms failed with a no-fill code on the list, so neither is handed out again.
        assertNull(reward());
    }

    private static ZjSdkConfig.AdConfig reward() {
        return ZjSdkConfig.instance().getAdConfig(InConstant.AD_R_ID, "rewardVideo");
    }
}
