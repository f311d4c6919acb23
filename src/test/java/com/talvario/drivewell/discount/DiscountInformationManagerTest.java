package com.talvario.drivewell.discount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Discount information (P8-06): the request URL and the cached answer's first discount. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DiscountInformationManagerTest {

    @Test
    public void answerIsCachedAndItsFirstDiscountRead() {
        DiscountInformationManager manager = DiscountInformationManager.getInstance();
        assertEquals("/api/v1/discounts/?user_id=42", manager.getUrl(42));

        // An answer that does not parse is not cached.
        manager.handleResponseData("not json");
        assertNull(manager.getDiscount());

        manager.handleResponseData("{\"results\":[{\"id\":7,\"discount\":12.5,\"discount_unit\":\"%\"},{\"id\":8,\"discount\":3.0}]}");
        Discount discount = manager.getDiscount();
        assertEquals(12.5, discount.getDiscount(), 0.0);
        assertEquals("%", discount.getDiscountUnit());
        assertEquals(Boolean.TRUE, manager.getResponses().blockingFirst());

        // An answer without discounts leaves no current discount.
        manager.handleResponseData("{\"results\":[]}");
        assertNull(manager.getDiscount());
    }
}
