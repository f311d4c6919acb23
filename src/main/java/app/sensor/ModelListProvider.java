package app.sensor;

import java.util.List;

import model.ModelItem;

/**
 * Supplies a list of ModelItem entries on each call.
 */
public interface ModelListProvider {
   List<ModelItem> getItems();
}
