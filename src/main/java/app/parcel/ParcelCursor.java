/*
 * Treats a parcel as a run of keyed fields, each an int size, an int id, then the body, with size
 * counted from the header's start. writeKey emits headers and back-patches their sizes; seekKey
 * hops from header to header inside startPos..endPos, and nest opens a child cursor over the body
 * it stopped on.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import maps.OffsetTable;
import app.dispatch.StringUtils2;

public final class ParcelCursor extends ParcelNavigator {
   public final String indent;
   public final Parcel parcel;
   public final int startPos;
   public final int endPos;
   /**
    * Offset of the next unread header; seekKey moves it past each field it reads.
    */
   public int position;
   public final SparseIntArray fieldPositions;
   public int writeFieldId;
   public int readFieldId;

   public ParcelCursor(final Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new OffsetTable(0), new OffsetTable(0), new OffsetTable(0));
   }

   public ParcelCursor(final Parcel parcel, final int startPos, final int endPos, final String indent, final OffsetTable primaryTable, final OffsetTable secondaryTable, final OffsetTable tertiaryTable) {
      super(primaryTable, secondaryTable, tertiaryTable);
      this.fieldPositions = new SparseIntArray();
      this.writeFieldId = -1;
      this.readFieldId = -1;
      this.parcel = parcel;
      this.startPos = startPos;
      this.endPos = endPos;
      this.position = startPos;
      this.indent = indent;
   }

   @Override
   public ParcelCursor nest() {
      Parcel source = this.parcel;
      int dataPosition = source.dataPosition();
      int current = this.position;
      int end = this.endPos;
      int limit;
      // Before any seek the child gets the whole range; once seekKey has stopped on a field,
      // position is that field's end, so the child covers only its body, e.g. a header at 20 with
      // size 24 gives 28..44.
      if (current == this.startPos) {
         limit = end;
      } else {
         limit = current;
      }

      return new ParcelCursor(source, dataPosition, limit, StringUtils2.concat(new StringBuilder(), this.indent, "  "), this.primaryTable, this.secondaryTable, this.tertiaryTable);
   }

   @Override
   public boolean seekKey(int fieldId) {
      // Fields are stored as [size][id][data]; skip forward until the requested id is reached
      while (true) {
         // Ids must ascend: seeking 2 over ids 1 and 3 reads both headers and returns false at 3,
         // leaving the parcel just past 3's header so a later seekKey(3) succeeds at once.
         if (this.position >= this.endPos) {
            return this.readFieldId == fieldId;
         } else if (this.readFieldId == fieldId) {
            return true;
         } else if (this.readFieldId > fieldId) {
            return false;
         } else {
            int fieldStart = this.position;
            this.parcel.setDataPosition(fieldStart);
            int fieldSize = this.parcel.readInt();
            this.readFieldId = this.parcel.readInt();
            this.position += fieldSize;
         }
      }
   }

   @Override
   public void writeKey(int fieldId) {
      // Patch the size of the previous field, then start the header of the new one
      if (this.writeFieldId >= 0) {
         int fieldStart = this.fieldPositions.get(this.writeFieldId);
         int dataPosition = this.parcel.dataPosition();
         this.parcel.setDataPosition(fieldStart);
         // The stored size includes the 8-byte header, matching the reader's position +=
         // fieldSize; the last key keeps its 0 until another writeKey patches it.
         this.parcel.writeInt(dataPosition - fieldStart);
         this.parcel.setDataPosition(dataPosition);
      }
      this.writeFieldId = fieldId;
      this.fieldPositions.put(fieldId, this.parcel.dataPosition());
      this.parcel.writeInt(0);
      this.parcel.writeInt(fieldId);
   }
}
