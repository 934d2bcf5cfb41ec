package com.javax.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.javax.core.listener.InitResult;
import com.lorretec.kernel.KernelTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.util.DecimalUtils;
import kernelcore.app.util.AppContextProvider;

@RunWith(RobolectricTestRunner.class)
public class CoreResourceTest {

    private final List<String> results = new ArrayList<>();

    private void init() {
        CoreResource.init(RuntimeEnvironment.getApplication(), new InitResult() {
            @Override
            public void success() {
                results.add("success");
            }

            @Override
            public void error(String msg) {
                results.add("error " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initReportsSuccessWithTheGromoreIdAndFailureWithout() {
        AppContextProvider.Holder.INSTANCE = RuntimeEnvironment.getApplication();
        KernelTool.obtain().setGromoreId("");
        init();
        assertEquals(List.of("error init not called or app id empty"), results);
        assertFalse(DecimalUtils.enabled);

        KernelTool.obtain().setGromoreId("5000001");
        init();
        assertEquals("success", results.get(1));
        assertTrue(DecimalUtils.enabled);
        KernelTool.obtain().setGromoreId("");
    }
}
