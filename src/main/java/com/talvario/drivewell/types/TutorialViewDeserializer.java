/*
 * Turns a tutorial view JSON object into a TutorialView in two passes. A plain Gson parse fills
 * the ordinary fields, then the "value" key is read by hand into a TutorialValue attached to the
 * view. Which value form is read depends on the JSON element kind and, for objects, on the view
 * type from the first pass. A JsonSyntaxException while reading the value is logged and leaves the
 * TutorialValue empty, and the view is still returned.
 */
package com.talvario.drivewell.types;

import com.talvario.drivewell.util.TutorialUtils;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class TutorialViewDeserializer implements JsonDeserializer {
    public static final int $stable = 0;

    @Override // com.google.gson.JsonDeserializer
    public TutorialView deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context) {
        if (jsonElement == null) {
            return null;
        }
        // A new Gson with default settings is used for the first pass rather than the context.
        Gson gson = new Gson();
        TutorialView tutorialView = (TutorialView) gson.fromJson(jsonElement, TutorialView.class);
        // All three parts start as null. At most one branch below sets one of them, so an absent,
        // null or unreadable value leaves all three null.
        final TutorialValue tutorialValue = new TutorialValue(null, null, null);
        // getAsJsonObject throws IllegalStateException when the element is not a JSON object.
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        if (jsonObject.has("value")) {
            JsonElement element = jsonObject.get("value");
            if (!(element instanceof JsonNull)) {
                String json = element.toString();
                try {
                    if (element instanceof JsonArray) {
                        // An array is read as rows of views, e.g. [[{...},{...}],[{...}]] gives
                        // two rows holding two views and one view.
                        Object values = TutorialUtils.Companion.createGson().fromJson(json, new TypeToken<ArrayList<ArrayList<TutorialView>>>() {}.getType());
                        tutorialValue.setList((ArrayList) values);
                    } else if (!(element instanceof JsonNull)) {
                        if (element instanceof JsonObject) {
                            // An object is read only for PAGE_PROGRESS_INDICATOR views; any other
                            // view type leaves the value empty.
                            if (tutorialView.type() == TutorialViewType.PAGE_PROGRESS_INDICATOR) {
                                Object progressIndicator = TutorialUtils.Companion.createGson().fromJson(json, new TypeToken<TutorialProgressIndicator>() {}.getType());
                                tutorialValue.setProgressIndicator((TutorialProgressIndicator) progressIndicator);
                            }
                        } else {
                            // Any other element is a primitive and is stored as its string form,
                            // e.g. 42 becomes "42".
                            tutorialValue.setValue(element.getAsString());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    // Only JsonSyntaxException is caught and logged; parsing goes on to return the
                    // view.
                    CLog.e("TutorialViewDeserializer", "Unable to parse tutorial view value", e);
                }
            }
        }
        // The TutorialValue is attached even when empty, so a view returned from here always
        // carries one.
        tutorialView.setTutorialValue(tutorialValue);
        return tutorialView;
    }
}
