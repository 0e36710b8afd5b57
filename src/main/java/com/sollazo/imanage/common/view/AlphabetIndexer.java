/*
 * Finds, for a section of the alphabet array, the first cursor row whose text in the given column
 * starts with that section's letter; the cursor must be sorted by that column for the binary
 * search to hold. indexOf caches results per uppercase letter in a SparseIntArray. Entries at zero
 * or above are final answers, and negative ones are upper bounds learned while probing.
 * Registering as the cursor's DataSetObserver lets onChanged and onInvalidated drop the cache
 * whenever the data changes, and setCursor moves that registration and clears the cache too.
 */
package com.sollazo.imanage.common.view;

import android.database.Cursor;
import android.database.DataSetObserver;
import android.util.SparseIntArray;

import java.text.Collator;

public class AlphabetIndexer extends DataSetObserver {
    protected Cursor _mDataCursor;
    protected int _mColumnIndex;

    private SparseIntArray _mAlphaMap;
    private Collator _mCollator;
    protected Object[] _mAlphabetArray;

    public AlphabetIndexer(Cursor cursor, int _mColumnIndex, Object[] _mAlphabetArray) {
        this._mDataCursor = cursor;
        this._mColumnIndex = _mColumnIndex;
        this._mAlphabetArray = _mAlphabetArray;

        this._mAlphaMap = new SparseIntArray(26);

        if (cursor != null) {
            cursor.registerDataSetObserver(this);
        }
        this._mCollator = Collator.getInstance();
        // PRIMARY strength makes comparisons ignore case and accents, so a row such as "alice"
        // sorts together with section "A".
        this._mCollator.setStrength(Collator.PRIMARY);
    }

    public void setCursor(Cursor dataCursor) {
        if (_mDataCursor != null) {
            _mDataCursor.unregisterDataSetObserver(this);
        }
        this._mDataCursor = dataCursor;
        if (dataCursor != null) {
            _mDataCursor.registerDataSetObserver(this);
        }
        _mAlphaMap.clear();
    }

    public int indexOf(int sectionIndex) {

        SparseIntArray alphaIndex = this._mAlphaMap;
        Cursor dataCursor = this._mDataCursor;

        if (dataCursor == null || this._mAlphabetArray == null) {
            return 0;
        }

        if (sectionIndex <= 0) {
            return 0;
        } else if (sectionIndex >= this._mAlphabetArray.length) {
            sectionIndex = this._mAlphabetArray.length - 1;
        }

        // The search moves the cursor, so its position is saved here and restored before
        // returning, leaving callers that read the cursor unaffected.
        int prevCursorPosition = dataCursor.getPosition();

        int count = dataCursor.getCount();
        int pos;

        String letter = this._mAlphabetArray[sectionIndex].toString().toUpperCase();

        char firstLetter = letter.charAt(0);
        int key = firstLetter;
        int pointer = alphaIndex.get(key, Integer.MIN_VALUE);

        // A negative cached value is only an upper bound for the search
        int  high ;
        if (Integer.MIN_VALUE != pointer) {
            if (pointer >= 0) {
                return pointer;
            }
            high = -pointer;
        } else  {
            high = count;
        }

        // The previous section's cached position, whether exact or a bound, becomes the lower end
        // because its rows sort before this letter.
        int low = 0;
        if (sectionIndex > 0) {
            int prevLetter = this._mAlphabetArray[sectionIndex - 1].toString().charAt(0);
            int prevLetterPos = alphaIndex.get(prevLetter, Integer.MIN_VALUE);
            if (Integer.MIN_VALUE != prevLetterPos) {
                low = Math.abs(prevLetterPos);
            }
        }

        pos = (low + high) / 2;
        while (pos < high) {
            dataCursor.moveToPosition(pos);
            String curName = dataCursor.getString(this._mColumnIndex);

            if (curName != null && curName.length() > 0) {
                char curLetter = Character.toUpperCase(curName.charAt(0));
                pointer = curLetter;

                // A row of another letter still shows that letter starts no later than pos, stored
                // as -pos when that beats what is cached. Example: with count 100 and section C,
                // pos 50 hits "Mia". M is cached as -50, and "Mia" sorts after C, so high becomes
                // 50 and pos becomes 25.
                if (curLetter != firstLetter) {
                    pointer = alphaIndex.get(pointer, Integer.MIN_VALUE);
                    if (Integer.MIN_VALUE == pointer || Math.abs(pointer) > pos) {
                        alphaIndex.put(curLetter, -pos);
                    }
                    if (this._mCollator.compare(curName, letter) < 0) {

                        low = pos + 1;
                        if (low >= count) {
                            pos = count;
                            break;
                        }
                    } else {

                        high = pos;
                    }

                    pos = (high + low) / 2;
                    continue;
                }

                // A matching row pulls high down to it until low reaches pos, which leaves pos on
                // the first row of the letter.
                if (low == pos) {
                    break;
                }

                high = pos;
                pos = (low + high) / 2;
                continue;
            }
            else {
                // Rows with a null or empty name are passed over by stepping back one position; at row 0
                // the search stops there.
                if (pos != 0) {
                    pos--;
                    continue;
                } else {
                    break;
                }
            }
        }

        // If no row starts with the letter, pos ends where such rows would sit (count when every
        // row sorts earlier), and that is cached as an exact value too.
        alphaIndex.put(firstLetter, pos);

        dataCursor.moveToPosition(prevCursorPosition);

        return pos;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        this._mAlphaMap.clear();
    }

    @Override
    public void onInvalidated() {
        super.onInvalidated();
        this._mAlphaMap.clear();
    }
}
