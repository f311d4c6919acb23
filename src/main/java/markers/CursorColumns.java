package markers;

import android.graphics.Bitmap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Map marker icon helper under the name the callers use; it hands on to BitmapDescriptorFactory.
 */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static BitmapDescriptor bitmapDescriptor(Bitmap image) {
        return BitmapDescriptorFactory.fromBitmap(image);
    }
}
