/*
 * Holds two kinds of logic over the same five Object fields, each cast to the type a method needs.
 * The auto-init part reads a flag once under a lock: first from SharedPreferences, then from
 * manifest metadata. If neither holds the flag, it subscribes a w_2 listener to store and answers
 * from isDefaultEnabled. The emoji part walks text one code point at a time through EmojiNode
 * children with a SequenceMatcher and passes complete matches to an EmojiMatchHandler.
 * hasSystemGlyph can filter matches out and caches its answer in each entry's glyphState.
 * deleteSpanAtCursor removes a whole EmojiTextSpan at a collapsed cursor.
 */
package app.compose.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.util.SparseArray;
import android.view.KeyEvent;

import androidx.compose.animation.core.w_2;

import com.google.android.gms.internal.gtm.zzbx;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;

import dagger.internal.Preconditions;
import app.work.state.SleepDao;
import app.emoji.EmojiEntry;
import app.emoji.EmojiMatchHandler;
import app.emoji.EmojiNode;
import app.emoji.EmojiTextSpan;
import app.emoji.GlyphChecker;
import app.emoji.PaintGlyphChecker;
import app.emoji.SequenceMatcher;
import app.events.EventDispatcher;
import app.eventsource.Subscribable;
import app.firebase.AppHandle;
import app.gmsutil.GmsComponent;
import app.graphics.GlyphTester;
import app.graphics.PaintState;
import app.gtm.GtmScheduler;
import app.gtm.GtmService;
import app.metadata.MetadataTable;

public class MessagingAutoInit {
    
    /**
     * These fields change type by path. pending, for instance, is an ArrayList after the zzbx
     * constructor, the auto-init Boolean or null after ensureInitialized, and a GlyphChecker in
     * hasSystemGlyph.
     */
    public Object messagingService;
    public Object pending;
    public boolean initialized;
    public Object listener;
    public Object store;

    /**
     * The store from zzd must be non-null, or checkNotNull throws. listener starts as a
     * GtmScheduler built on this instance and the zzr callback.
     */
    public MessagingAutoInit(zzbx messagingService) {
        GtmService messagingStore = messagingService.zzd();
        GmsComponent messagingImmediateTaskCallback = messagingService.zzr();
        Preconditions.checkNotNull(messagingStore);
        store = messagingStore;
        pending = new ArrayList<>();
        listener = new GtmScheduler(this, messagingImmediateTaskCallback);
        this.messagingService = messagingService;
    }

    public static boolean deleteSpanAtCursor(Editable text, KeyEvent event, boolean forward) {
        EmojiTextSpan[] spans;

        // Any held modifier, such as shift or alt, leaves the key to normal handling.
        if (!KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            return false;
        }

        int selectionStartPos = Selection.getSelectionStart(text);
        int selectionEndPos = Selection.getSelectionEnd(text);

        // Only a collapsed cursor qualifies; a missing selection (-1) or a range returns false.
        if (selectionStartPos == -1 || selectionEndPos == -1 || selectionStartPos != selectionEndPos) {
            return false;
        }

        spans = text.getSpans(selectionStartPos, selectionEndPos, EmojiTextSpan.class);
        if (spans != null && spans.length > 0) {
            for (EmojiTextSpan span : spans) {

                int spanStart = text.getSpanStart(span);
                int spanEnd = text.getSpanEnd(span);

                // A span is removed whole if forward deletion starts at its first char, backward
                // deletion starts at its end, or the cursor is strictly inside. Example: a span
                // over 4..6 with the cursor at 6 and forward false deletes 4..6. Only the first
                // qualifying span is removed.
                if (forward && spanStart == selectionStartPos || !forward && spanEnd == selectionStartPos || selectionStartPos > spanStart && selectionStartPos < spanEnd) {
                    text.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns whether the text paint has a glyph for chars start..end-1. The test runs only while
     * the entry's low two bits are 0.
     */
    public final boolean hasSystemGlyph(CharSequence charSequence, int start, int end, EmojiEntry emoji) {
        if ((emoji.glyphState & 3) == 0) {
            // the result is cached in the low two bits of the entry's state
            GlyphChecker glyphChecker = (GlyphChecker) pending;
            MetadataTable metadata = emoji.metadata();
            int offset = metadata.fieldOffset(8);
            if (offset != 0) {
                metadata.buffer.getShort(offset + metadata.position);
            }
            PaintGlyphChecker paintChecker = (PaintGlyphChecker) glyphChecker;
            // The builder is kept per thread and reused, so setLength(0) clears text left over
            // from an earlier call on the same thread.
            ThreadLocal builderCache = PaintGlyphChecker.builderCache;
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) builderCache.get();
            builder.setLength(0);
            // start is a local copy, so moving it here does not affect the caller.
            for (; start < end; start++) {
                builder.append(charSequence.charAt(start));
            }
            TextPaint textPaint = paintChecker.textPaint;
            String text = builder.toString();
            int paintState = PaintState.value;
            boolean hasGlyph = GlyphTester.hasGlyph(textPaint, text);

            // Bit value 4 is kept and the low bits are replaced: 2 means a glyph, 1 means none.
            // For example, state 4 with a glyph becomes 6.
            int v = emoji.glyphState & 4;
            if (hasGlyph) {
                v |= 2;
            } else {
                v |= 1;
            }
            emoji.glyphState = v;
        }

        // Only low bits equal to 2 count; this method never sets both low bits at once.
        return (emoji.glyphState & 3) == 2;
    }

    /**
     * The body runs once per instance. isAutoInitEnabled calls it first, so pending is filled
     * before it is read.
     */
    public final synchronized void ensureInitialized() {
        if (initialized) {
            return;
        }
        pending = readAutoInitMetadata();
        // With no stored or manifest value, w_2 is subscribed to store on its defaultExecutor and
        // kept in listener.
        if (pending == null) {
            w_2 changeListener = new w_2(this);
            listener = changeListener;
            EventDispatcher firebaseDataCollectionProvider = (EventDispatcher) (Subscribable) store;
            firebaseDataCollectionProvider.subscribe(firebaseDataCollectionProvider.defaultExecutor, changeListener);
        }
        initialized = true;
    }

    public final synchronized boolean isAutoInitEnabled() {
        ensureInitialized();
        // An explicit Boolean in pending wins; only a null defers to the app default.
        return pending != null ? ((Boolean) pending).booleanValue()
                : ((FirebaseMessaging) messagingService).a.isDefaultEnabled();
    }

    /**
     * Returns processor.result() after matching code points in start..end, with at most
     * maxEmojiCount matches passed on. start must be a valid index into charSequence, because
     * codePointAt runs before the loop test, even when start equals end.
     */
    public final Object segmentEmojis(CharSequence charSequence, int start, int end, int maxEmojiCount, boolean processAll, EmojiMatchHandler processor) {
        // listener, initialized and messagingService are cast here to the trie owner, a flag and
        // an int[] for the matcher.
        SequenceMatcher sequenceMatcher = new SequenceMatcher((EmojiNode) ((SleepDao) listener).root, initialized, (int[]) messagingService);
        int startIndex = start, emojiCounter = 0, codePoint;
        boolean keepGoing = true;
        codePoint = Character.codePointAt(charSequence, startIndex);

        loop:
        while (startIndex < end && emojiCounter < maxEmojiCount && keepGoing) {

            SparseArray children = sequenceMatcher.currentNode.children;
            EmojiNode node = children == null ? null
                    : (EmojiNode) children.get(codePoint);

            int action;
            // A state other than 2 means no match is in progress, so a missing child ends the
            // attempt at once.
            if (sequenceMatcher.state != 2) {
                if (node == null) {
                    sequenceMatcher.reset();
                    action = 1;
                } else {
                    sequenceMatcher.state = 2;
                    sequenceMatcher.currentNode = node;
                    sequenceMatcher.matchCount = 1;
                    action = 2;
                }
            } else if (node != null) {
                sequenceMatcher.currentNode = node;
                sequenceMatcher.matchCount += 1;
                action = 2;
            } else if (codePoint == 65038) {
                // U+FE0E (text presentation selector) ends the attempt
                sequenceMatcher.reset();
                action = 1;
            } else if (codePoint == 65039) {
                // U+FE0F (emoji presentation selector) is taken into the current match
                action = 2;
            } else {
                EmojiNode curNode = sequenceMatcher.currentNode;
                if (curNode.entry != null) {
                    // A match of one code point is reported only when isSingleCodePointMatch
                    // agrees; otherwise the attempt is dropped.
                    if (sequenceMatcher.matchCount == 1) {
                        if (!sequenceMatcher.isSingleCodePointMatch()) {
                            sequenceMatcher.reset();
                            action = 1;
                        } else {
                            sequenceMatcher.flushNode = sequenceMatcher.currentNode;
                            sequenceMatcher.reset();
                            action = 3;
                        }
                    } else {
                        sequenceMatcher.flushNode = curNode;
                        sequenceMatcher.reset();
                        action = 3;
                    }
                } else {
                    sequenceMatcher.reset();
                    action = 1;
                }
            }

            sequenceMatcher.lastCodePoint = codePoint;

            switch (action) {
            case 1: // no match: restart after the first code point of this attempt
                // The restart point is one code point past where the failed attempt began, not
                // past the current position. Code points read during the attempt are scanned
                // again.
                startIndex = Character.charCount(Character.codePointAt(charSequence, start)) + start;
                if (startIndex < end) {
                    codePoint = Character.codePointAt(charSequence, startIndex);
                }
                start = startIndex;
                continue loop;

            case 2: // match goes on: advance to the next code point
                startIndex = Character.charCount(codePoint) + startIndex;
                if (startIndex < end) {
                    codePoint = Character.codePointAt(charSequence, startIndex);
                }
                break;

            case 3: // match complete: hand it over unless the system can already draw it
                // Example: with a trie path A→B where B has an entry, "ABx" reaches x with
                // matchCount 2 and reports "AB". Case 3 does not advance, so x is tried again from
                // the root. A match that hasSystemGlyph accepts is skipped unless processAll is
                // set, but start still moves past it. A false from onMatch stops the loop.
                if (processAll || !hasSystemGlyph(charSequence, start, startIndex, sequenceMatcher.flushNode.entry)) {
                    keepGoing = processor.onMatch(charSequence, start, startIndex, sequenceMatcher.flushNode.entry);
                    emojiCounter++;
                }
                start = startIndex;
                break;
            }

        }

        // flush a match that is still in progress when the loop stops
        if (sequenceMatcher.state == 2 && sequenceMatcher.currentNode.entry != null
                && (sequenceMatcher.matchCount > 1 || sequenceMatcher.isSingleCodePointMatch())) {

            if (emojiCounter < maxEmojiCount && keepGoing && (processAll
                    || !hasSystemGlyph(charSequence, start, startIndex, sequenceMatcher.currentNode.entry))) {
                processor.onMatch(charSequence, start, startIndex, sequenceMatcher.currentNode.entry);
            }
        }

        return processor.result();
    }

    /**
     * A stored preference wins over manifest metadata; null means neither source sets the flag.
     */
    public final Boolean readAutoInitMetadata() {
        AppHandle firebaseApp = ((FirebaseMessaging) messagingService).a;
        firebaseApp.checkValid();
        Context firebaseApplicationContext = firebaseApp.applicationContext;
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences preferences = firebaseApplicationContext.getSharedPreferences("com.google.firebase.messaging", 0);
        if (preferences.contains("auto_init")) {
            return preferences.getBoolean("auto_init", false);
        } else {
            try {
                PackageManager packageManager = firebaseApplicationContext.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(firebaseApplicationContext.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {}

            return null;
        }
    }

    /**
     * Leaves every field null and initialized false.
     */
    public MessagingAutoInit() {}
}
