/*
 * One Robolectric test sets ShadowBuild values step by step and checks IntegrityCheck's two static
 * probes. A retail Pixel profile passes both, "test-keys" tags make isRooted true, and an emulator
 * fingerprint and model with "ranchu" hardware make isEmulator true.
 */
package security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class IntegrityCheckTest {

    @Test
    public void aRetailDevicePassesWhileAnEmulatorOrATestKeysBuildFails() {
        ShadowBuild.setFingerprint("google/oriole/oriole:14/UQ1A.240205.004/11269751:user/release-keys");
        ShadowBuild.setModel("Pixel 6");
        ShadowBuild.setTags("release-keys");
        assertFalse(IntegrityCheck.isEmulator());
        assertFalse(IntegrityCheck.isRooted());

        // Each step keeps the ShadowBuild values set earlier, so only the tags change here.
        ShadowBuild.setTags("test-keys");
        assertTrue(IntegrityCheck.isRooted());

        ShadowBuild.setFingerprint("google/sdk_gphone64_x86_64/emu64xa:14/UE1A.230829.036/10881432:user/release-keys");
        ShadowBuild.setModel("sdk_gphone64_x86_64");
        ShadowBuild.setHardware("ranchu");
        assertTrue(IntegrityCheck.isEmulator());
    }
}
