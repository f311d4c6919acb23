/*
 * Fills a RecyclerView with tutorial rows, where each row is an inner list of TutorialView entries
 * and one adapter-wide type decides the cell layout. onCreateViewHolder inflates one of three
 * layouts and wraps it in the matching holder. onBindViewHolder then picks by holder class: the
 * ordered and bullet holders get the row's first entry, and the image holder gets the whole inner
 * list. Text goes through TutorialUtils for value and styling, images are loaded with Picasso, and
 * the image holder rebuilds its constraints to place the picture at the start or end edge.
 */
package com.talvario.drivewell.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.TutorialTextAlignment;
import com.talvario.drivewell.types.TutorialView;
import com.talvario.drivewell.types.TutorialViewStyle;
import com.talvario.drivewell.types.TutorialViewType;
import com.talvario.drivewell.util.TutorialUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.sensor.SensorHelpers;

public final class TutorialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int $stable = 8;
    /**
     * One entry per row, and getItemCount is its size. The bullet and ordered holders read only
     * element 0 of each inner list, while the image holder reads up to two.
     */
    private final ArrayList<ArrayList<TutorialView>> list;
    /**
     * Chosen once for the whole list, so every row of one adapter uses the same layout, and the
     * viewType argument of onCreateViewHolder is ignored.
     */
    private final TutorialViewType type;

    public TutorialListAdapter(TutorialViewType type, ArrayList<ArrayList<TutorialView>> list) {
        SensorHelpers.checkParameterNotNull(type, "type");
        SensorHelpers.checkParameterNotNull(list, "list");
        this.type = type;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SensorHelpers.checkParameterNotNull(parent, "parent");
        RecyclerView.ViewHolder viewHolder;
        switch (type) {
            case ORDERED_LIST:
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tutorial_ordered_list_cell, parent, false);
                SensorHelpers.requireNonNull(inflate);
                viewHolder = new OrderedListViewHolder(inflate);
                break;
            case BULLET_LIST:
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tutorial_bullet_list_cell, parent, false);
                SensorHelpers.requireNonNull(inflate2);
                viewHolder = new BulletListViewHolder(inflate2);
                break;
            // Any type other than ORDERED_LIST or BULLET_LIST, IMAGE included, gets the special
            // cell with both an image and a text view.
            default:
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tutorial_special_list_cell, parent, false);
                SensorHelpers.requireNonNull(inflate3);
                viewHolder = new ImageListViewHolder(inflate3);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SensorHelpers.checkParameterNotNull(holder, "holder");
        if (holder instanceof BulletListViewHolder) {
            BulletListViewHolder bulletListViewHolder = (BulletListViewHolder) holder;
            ArrayList arrayList = this.list.get(position);
            SensorHelpers.checkNotNullExpressionValue(arrayList, "get(...)");
            // CollectionsKt.first throws NoSuchElementException on an empty inner list, so each
            // row for these layouts must hold at least one view. Any further entries are ignored.
            bulletListViewHolder.bind((TutorialView) CollectionsKt.first((List) arrayList));
        } else if (holder instanceof OrderedListViewHolder) {
            OrderedListViewHolder orderedListViewHolder = (OrderedListViewHolder) holder;
            ArrayList arrayList2 = this.list.get(position);
            SensorHelpers.checkNotNullExpressionValue(arrayList2, "get(...)");
            orderedListViewHolder.bind((TutorialView) CollectionsKt.first((List) arrayList2));
        } else if (holder instanceof ImageListViewHolder) {
            ImageListViewHolder imageListViewHolder = (ImageListViewHolder) holder;
            ArrayList arrayList3 = this.list.get(position);
            SensorHelpers.checkNotNullExpressionValue(arrayList3, "get(...)");
            // The whole inner list is passed so the holder can pair a text entry with an image
            // entry from the same row.
            imageListViewHolder.bind((ArrayList) arrayList3);
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    /**
     * Holds a single text view, looked up once in the constructor and reused on every bind.
     */
    public static final class OrderedListViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 8;
        private final TextView textView;

        public OrderedListViewHolder(View ItemView) {
            super(ItemView);
            SensorHelpers.checkParameterNotNull(ItemView, "ItemView");
            View findViewById = itemView.findViewById(2131429172);
            SensorHelpers.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.textView = (TextView) findViewById;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        /**
         * A null view leaves the earlier text and style in place, so a recycled holder keeps
         * showing the content of the row it last displayed.
         */
        public final void bind(TutorialView view) {
            if (view != null) {
                TutorialUtils.Companion.setValue(this.textView, view.value());
                TutorialUtils.Companion.style(this.textView, view);
            }
        }
    }

    public static final class BulletListViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 8;
        /**
         * Looked up here but never written by bind, so the bullet graphic is whatever the layout
         * supplies.
         */
        private final ImageView imageView;
        private final TextView textView;

        public BulletListViewHolder(View ItemView) {
            super(ItemView);
            SensorHelpers.checkParameterNotNull(ItemView, "ItemView");
            View findViewById = itemView.findViewById(R.id.image);
            SensorHelpers.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.imageView = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.tutorial_item_text);
            SensorHelpers.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.textView = (TextView) findViewById2;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        public final void bind(TutorialView view) {
            if (view != null) {
                TutorialUtils.Companion.setValue(this.textView, view.value());
                TutorialUtils.Companion.style(this.textView, view);
            }
        }
    }

    /**
     * Row with one picture and one text, whose start or end placement is decided again on each
     * bind.
     */
    public static final class ImageListViewHolder extends RecyclerView.ViewHolder {
        public static final int $stable = 8;
        private final ConstraintLayout constraintLayout;
        private final ImageView imageView;
        private final TextView textView;

        public ImageListViewHolder(View ItemView) {
            super(ItemView);
            SensorHelpers.checkParameterNotNull(ItemView, "ItemView");
            View findViewById = itemView.findViewById(R.id.tutorial_row_layout);
            SensorHelpers.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            this.constraintLayout = (ConstraintLayout) findViewById;
            View findViewById2 = itemView.findViewById(R.id.image);
            SensorHelpers.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            this.imageView = (ImageView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.tutorial_item_text);
            SensorHelpers.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
            this.textView = (TextView) findViewById3;
        }

        // Image at the start edge, text between image and the layout's end.
        private final void alignImageStart() {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // The image's end-side link is cleared first. If it were kept alongside the new start
            // link, the image would be pinned to both sides and centred instead of sitting at the
            // start.
            constraintSet.clear(this.imageView.getId(), 7);
            constraintSet.connect(this.imageView.getId(), 6, constraintLayout.getId(), 6);
            constraintSet.connect(this.textView.getId(), 6, this.imageView.getId(), 7);
            constraintSet.connect(this.textView.getId(), 7, constraintLayout.getId(), 7);
            // Nothing changes until applyTo runs. Because clone copies the current constraints
            // first, any links not touched here are kept.
            constraintSet.applyTo(constraintLayout);
        }

        // Image at the end edge, text between the layout's start and the image.
        private final void alignImageEnd() {
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            // Mirror of alignImageStart: the start-side link is removed so the image can sit
            // against the end edge.
            constraintSet.clear(this.imageView.getId(), 6);
            constraintSet.connect(this.imageView.getId(), 7, constraintLayout.getId(), 7);
            constraintSet.connect(this.textView.getId(), 6, constraintLayout.getId(), 6);
            constraintSet.connect(this.textView.getId(), 7, this.imageView.getId(), 6);
            constraintSet.applyTo(constraintLayout);
        }

        public final ConstraintLayout getConstraintLayout() {
            return this.constraintLayout;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getTextView() {
            return this.textView;
        }

        /**
         * Only the first two entries are read. For example, [text, image, text] binds the first
         * text and the image and drops the last text. If both of the first two entries are text
         * types, the second overwrites the first in the same text view.
         */
        public final void bind(ArrayList<TutorialView> views) {
            SensorHelpers.checkParameterNotNull(views, "views");
            for (TutorialView view : (List<TutorialView>) CollectionsKt.take(views, 2)) {
                if (view.isTextType()) {
                    TutorialUtils.Companion.setValue(this.textView, view.value());
                    TutorialUtils.Companion.style(this.textView, view);
                }
                if (view.type() == TutorialViewType.IMAGE) {
                    CharSequence value = view.value();
                    // A null or empty value skips the Picasso load, so the view keeps whatever
                    // image it already held.
                    if (!(value == null || value.length() == 0)) {
                        Picasso.with(this.itemView.getContext()).load(view.value()).into(this.imageView);
                    }
                    TutorialViewStyle style = view.getStyle();
                    // A missing style, or any alignment other than LEFT, puts the image at the end
                    // edge. For example, a style of null leads to alignImageEnd.
                    if ((style != null ? style.getAlignment() : null) == TutorialTextAlignment.LEFT) {
                        alignImageStart();
                    } else {
                        alignImageEnd();
                    }
                }
            }
        }
    }
}
