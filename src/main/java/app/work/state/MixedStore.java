package app.work.state;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.util.SparseArray;

import androidx.room.A_2;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import anim.StateTuple;
import app.bundle.StringUtils;
import app.compose.support.CommonUtils;
import listener.MultiListener;
import pool.ObjectPool;
import pool.PooledItem;
import rollout.RolloutAssignment;
import rollout.RolloutVariant;
import tasks.SerialContinuation;
import com.google.android.gms.tasks.Task;
import tasks.TaskImpl;
import ticker.Column;
import ticker.Metrics;

import com.google.android.gms.internal.measurement.D4_2;
import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.U1_2;
import com.google.android.gms.internal.measurement.W1_2;
import com.google.android.gms.internal.measurement.m0_2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

// Mixed bucket for several Store/pool concerns.
@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "deprecation",
  "NullAway",
  "CheckReturnValue"
})
public final class MixedStore {

  public Object primary;
  public Object secondary;
  public Object lock;
  public Object extra;

  public MixedStore(int i) {
    if (i != 2) {
      if (i != 3) {
        if (i != 4) {
          if (i != 6) {
            this.primary = new ObjectPool(256, 0);
            this.secondary = new ObjectPool(256, 0);
            this.lock = new ObjectPool(256, 0);
            this.extra = new PooledItem[32];
            return;
          }
          return;
        }
        this.primary = new ArrayList<>();
        this.secondary = null;
        this.lock = null;
        this.extra = new MultiListener(4, this);
        return;
      }
      U1_2 interpreter = new U1_2(3);
      this.primary = interpreter;
      com.google.firebase.messaging.s_2 scope =
          new com.google.firebase.messaging.s_2(null, interpreter);
      this.lock = scope;
      this.secondary = scope.l();
      A_2 registry = new A_2(4);
      this.extra = registry;
      ((com.google.firebase.messaging.s_2) this.lock).o("require", new D4_2(registry));
      A_2 registry2 = (A_2) this.extra;
      m0_2 platform = new m0_2();
      registry2.a.put("internal.platform", platform);
      ((com.google.firebase.messaging.s_2) this.lock)
          .o("runtime.counter", new com.google.android.gms.internal.measurement.g_2(0.0));
      return;
    }
    this.primary = new androidx.collection.f_2(0);
    this.secondary = new SparseArray<>();
    this.lock = new androidx.collection.o_2(null);
    this.extra = new androidx.collection.f_2(0);
  }

  public final void addAnimator(int[] states, ValueAnimator animator) {
    StateTuple tuple = new StateTuple(states, animator);
    animator.addListener((Animator.AnimatorListener) this.extra);
    ((ArrayList) this.primary).add(tuple);
  }

  public final RolloutAssignment build() {
    String str = "";
    if ((this.primary) == null) {
      str = " rolloutVariant";
    }
    if ((this.secondary) == null) {
      str = str + " parameterKey";
    }
    if ((this.lock) == null) {
      str = StringUtils.concatPlain(str, " parameterValue");
    }
    if ((this.extra) == null) {
      str = StringUtils.concatPlain(str, " templateVersion");
    }
    if (!str.isEmpty()) {
      throw new IllegalStateException("Missing required properties:" + str);
    }
    return new RolloutAssignment(
        (RolloutVariant) this.primary, (String) this.secondary, (String) this.lock, (Long) this.extra);
  }

  public final void deleteByKey(String str) {
    ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
    SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.lock).acquire();
    if (str == null) {
      acquire.bindNull(1);
    } else {
      acquire.bindString(1, str);
    }
    ((RoomDatabase) this.primary).beginTransaction();
    try {
      acquire.executeUpdateDelete();
      ((RoomDatabase) this.primary).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) this.primary).endTransaction();
      ((SharedSQLiteStatement) this.lock).release(acquire);
    }
  }

  public final void deleteAll() {
    ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
    SupportSQLiteStatement acquire = ((SharedSQLiteStatement) this.extra).acquire();
    ((RoomDatabase) this.primary).beginTransaction();
    try {
      acquire.executeUpdateDelete();
      ((RoomDatabase) this.primary).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) this.primary).endTransaction();
      ((SharedSQLiteStatement) this.extra).release(acquire);
    }
  }

  public final float getTotalWidth() {
    int size = ((ArrayList) this.primary).size();
    float total = 0.0f;
    for (int i = 0; i < size; i++) {
      total += ((Column) ((ArrayList) this.primary).get(i)).currentWidth;
    }
    return total;
  }

  public final void insert(StoredEntry entry) {
    ((RoomDatabase) this.primary).assertNotSuspendingTransaction();
    ((RoomDatabase) this.primary).beginTransaction();
    try {
      ((EntityInsertionAdapter) this.secondary).insert(entry);
      ((RoomDatabase) this.primary).setTransactionSuccessful();
    } finally {
      ((RoomDatabase) this.primary).endTransaction();
    }
  }

  public final void resetValues() {
    int size = ((ArrayList) this.primary).size();
    for (int i = 0; i < size; i++) {
      Column column = (Column) ((ArrayList) this.primary).get(i);
      column.previousWidth = column.currentWidth;
    }
  }

  public final void applyFraction(float linearDept) {
    int size = ((ArrayList) this.primary).size();
    for (int i = 0; i < size; i++) {
      Column column = (Column) ((ArrayList) this.primary).get(i);
      if (linearDept == 1) {
        column.currentChar = column.targetChar;
        column.lastOffset = 0;
        column.startOffset = 0;
      }
      float endDept = column.metrics.rowHeight;
      float totalDept =
          Math.abs(column.endIndex - column.startIndex) * endDept * linearDept / endDept;
      int otherDept = (int) totalDept;
      float offsetDept = (1 - linearDept) * column.startOffset;
      column.currentOffset = offsetDept + ((totalDept - otherDept) * endDept * column.direction);
      column.currentIndex = column.startIndex + (otherDept * column.direction);
      column.currentRowHeight = endDept;
      float start = column.startWidth;
      column.currentWidth = CommonUtils.scaleAndOffset(column.targetWidth, start, linearDept, start);
    }
  }

  public final void setCharacters(char[] targetChars) {
    if ((char[]) this.lock == null) {
      throw new IllegalStateException("Need to call setCharacterList(char[]) first.");
    }
    // Drop columns that have shrunk to nothing.
    int index = 0;
    while (index < ((ArrayList) this.primary).size()) {
      if (((Column) ((ArrayList) this.primary).get(index)).currentWidth > 0) {
        index++;
        continue;
      }
      ((ArrayList) this.primary).remove(index);
    }
    int size = ((ArrayList) this.primary).size();
    char[] currentChars = new char[size];
    for (int i = 0; i < size; i++) {
      currentChars[i] = ((Column) ((ArrayList) this.primary).get(i)).currentChar;
    }
    int length = targetChars.length;
    int max = Math.max(size, length);
    // Edit actions: 0 = keep/replace, 1 = insert, 2 = remove.
    int[] actions = new int[size + length];
    int start = 0;
    int end = max;
    if (size != length) {
      int rows = size + 1;
      int cols = length + 1;
      int[][] distances = (int[][]) Array.newInstance(Integer.TYPE, new int[]{rows, cols});
      for (int row = 0; row < rows; row++) {
        distances[row][0] = row;
      }
      for (int col = 0; col < cols; col++) {
        distances[0][col] = col;
      }
      for (int col = 1; col < cols; col++) {
        for (int row = 1; row < rows; row++) {
          int cost = currentChars[row - 1] == targetChars[col - 1] ? 0 : 1;
          int[] current = distances[row];
          int[] previous = distances[row - 1];
          current[col] =
              Math.min(previous[col] + 1, Math.min(current[col - 1] + 1, previous[col - 1] + cost));
        }
      }
      int pos = actions.length - 1;
      for (; size != 0 || length != 0; pos--) {
        if (size != 0) {
          if (length == 0) {
            actions[pos] = 2;
            size--;
            continue;
          }
          int up = distances[size - 1][length];
          int left = distances[size][length - 1];
          int diagonal = distances[size - 1][length - 1];
          if (diagonal <= up && diagonal <= left) {
            actions[pos] = 0;
            size--;
          } else {
            if (up <= left) {
              actions[pos] = 2;
              size--;
              continue;
            }
            actions[pos] = 1;
          }
        } else {
          actions[pos] = 1;
        }
        length--;
      }
      start = pos + 1;
      end = actions.length;
    }
    int columnIndex = 0;
    int charIndex = 0;
    for (int pos = start; pos < end; pos++) {
      switch (actions[pos]) {
        case 0:
          ((Column) ((ArrayList) this.primary).get(columnIndex)).setTargetChar(targetChars[charIndex]);
          charIndex++;
          columnIndex++;
          break;
        case 1:
          ((ArrayList) this.primary)
              .add(columnIndex, new Column((char[]) this.lock, (Map) this.extra, (Metrics) this.secondary));
          ((Column) ((ArrayList) this.primary).get(columnIndex)).setTargetChar(targetChars[charIndex]);
          charIndex++;
          columnIndex++;
          break;
        case 2:
          ((Column) ((ArrayList) this.primary).get(columnIndex)).setTargetChar('\u0000');
          columnIndex++;
          break;
        default:
          throw new IllegalArgumentException("Unknown action: " + actions[pos]);
      }
    }
  }

  public final TaskImpl runSerial(Callable callable) {
    synchronized (this.lock) {
      TaskImpl task =
          ((Task) this.secondary).continueWith((Executor) this.primary, new TaskCallback(this, callable, 19));
      this.secondary = task.continueWith((Executor) this.primary, new SerialContinuation(this));
      return task;
    }
  }

  public final TaskImpl runOnExecutor(Callable callable) {
    synchronized (this.lock) {
      TaskImpl task =
          ((Task) this.secondary).continueWithTask((Executor) this.primary, new TaskCallback(this, callable, 19));
      this.secondary = task.continueWith((Executor) this.primary, new SerialContinuation(this));
      return task;
    }
  }

  public final com.google.android.gms.internal.measurement.n_2 evaluate(
      com.google.firebase.messaging.s_2 scope, H1_2... statements) {
    com.google.android.gms.internal.measurement.n_2 result =
        com.google.android.gms.internal.measurement.n_2.S;
    int length = statements.length;
    for (int i = 0; i < length; i++) {
      H1_2 statement = statements[i];
      result = W1_2.o(statement);
      W1_2.w((com.google.firebase.messaging.s_2) this.lock);
      if (result instanceof com.google.android.gms.internal.measurement.q_2
          || result instanceof com.google.android.gms.internal.measurement.o_2) {
        result = ((U1_2) this.primary).a(scope, result);
      }
    }
    return result;
  }

  public MixedStore() {}

}
