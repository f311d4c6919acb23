/*
 * Tests the interceptor chain. Each interceptor receives the chain and calls proceed to pass the
 * request on, and ViewFactoryInterceptor at the end creates the view through the request's
 * fallback view creator. The first test shows that an earlier interceptor gets the result on the
 * way back and can change the view. The second shows that a null view still yields the requested
 * name, and that an empty chain fails with an AssertionError.
 */
package app.viewpump.wrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import io.github.inflationx.viewpump.InflateRequest;
import io.github.inflationx.viewpump.InflateResult;
import io.github.inflationx.viewpump.Interceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InterceptorChainTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void interceptorsRunInOrderAndTheLastOneInflatesThroughTheWrappedFactory() {
        List<String> seen = new ArrayList<>();
        // Records the view name and whether a parent was passed; the three-argument form passes a
        // null parent, so a recorded true shows the four-argument form received the request's
        // parent.
        LayoutInflater.Factory2 factory2 = new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context ctx, android.util.AttributeSet attrs) {
                seen.add("factory:" + name + ":" + (parent != null));
                return new TextView(ctx);
            }

            @Override
            public View onCreateView(String name, Context ctx, android.util.AttributeSet attrs) {
                return onCreateView(null, name, ctx, attrs);
            }
        };
        Interceptor tagging = chain -> {
            seen.add("tagging");
            InflateResult result = chain.proceed(chain.request());
            result.view().setTag("font");
            return result;
        };
        // Arguments are name, context, attributes (null), parent and fallback creator;
        // FactoryDelegate wraps the Factory2 so the last interceptor can create the view through
        // it.
        InflateRequest request = new InflateRequest("TextView", context, null, new View(context),
                new FactoryDelegate(factory2));

        InflateResult result = new InterceptorChain(Arrays.asList(tagging, new ViewFactoryInterceptor()), 0, request)
                .proceed(request);

        assertEquals(Arrays.asList("tagging", "factory:TextView:true"), seen);
        assertTrue(result.view() instanceof TextView);
        assertEquals("font", result.view().getTag());
        // The reported name is the created view's full class name, not the short name that was
        // requested.
        assertEquals(TextView.class.getName(), result.name());
    }

    @Test
    public void aNullViewReportsTheRequestedNameAndRunningPastTheLastInterceptorFails() {
        InflateRequest request = new InflateRequest("com.example.Missing", context, null, null,
                new ReflectiveViewCreator());
        InflateResult result = new InterceptorChain(Arrays.asList(new ViewFactoryInterceptor()), 0, request)
                .proceed(request);
        assertNull(result.view());
        assertEquals("com.example.Missing", result.name());

        try {
            // An empty list has no interceptor at index 0, so proceed cannot run anything and
            // fails.
            new InterceptorChain(new ArrayList<Interceptor>(), 0, request).proceed(request);
            fail();
        } catch (AssertionError expected) {
            assertEquals("no interceptors added to the chain", expected.getMessage());
        }
    }
}
