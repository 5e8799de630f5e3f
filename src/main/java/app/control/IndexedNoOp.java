/*
 * An RxJava Action whose run has an empty body, with ten shared instances for indices 0 to 9. The
 * constructor keeps no field, so every instance behaves the same.
 */
package app.control;

import io.reactivex.functions.Action;

public final class IndexedNoOp implements Action {
  public static final IndexedNoOp INDEX_0 = new IndexedNoOp(0);
  public static final IndexedNoOp INDEX_1 = new IndexedNoOp(1);
  public static final IndexedNoOp INDEX_2 = new IndexedNoOp(2);
  public static final IndexedNoOp INDEX_3 = new IndexedNoOp(3);
  public static final IndexedNoOp INDEX_4 = new IndexedNoOp(4);
  public static final IndexedNoOp INDEX_5 = new IndexedNoOp(5);
  public static final IndexedNoOp INDEX_6 = new IndexedNoOp(6);
  public static final IndexedNoOp INDEX_7 = new IndexedNoOp(7);
  public static final IndexedNoOp INDEX_8 = new IndexedNoOp(8);
  public static final IndexedNoOp INDEX_9 = new IndexedNoOp(9);

  @Override public final void run() {
  }

  public IndexedNoOp(int index) {
  }
}
