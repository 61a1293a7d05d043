/*
 * Drives three KeyboardView widgets found in a parent view, each with a Keyboard layout built from
 * XML, and reports every key press and release to one OnCallback as a (down, keyCode) pair.
 * setType and showKeyboard choose which widget is visible, and hideKeyboard hides the visible ones
 * together with the header. Keycode -104 switches the letter layout between lower and upper case
 * labels by rewriting the key labels in place. The case is tracked in the static isUpper, which is
 * shared by all instances. The callback should be set before keys are used; any exception it
 * throws is caught and printed.
 */
package com.melnorel.cloudnetworkcafe.virtualkeyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.View;

import com.melnorel.cloudnetworkcafe.R;

import java.util.List;

@SuppressWarnings("deprecation")
public class KhKeyboardView{
	private KeyboardView mLetterView;
	private KeyboardView mNumberView;
	private KeyboardView mSymbolView;
	private View headerView;
	/**
	 * This Activity is used only to build the three Keyboard layouts.
	 */
	private Activity mContext;
	private Keyboard mLetterKeyboard;
	private Keyboard mNumberKeyboard;
	private Keyboard mSymbolKeyboard;
	private boolean isNumber = false;
	private boolean isSymbol = false;
	private View parentView;
	private OnCallback onCallback;
	/**
	 * pv must contain keyboard_view, keyboard_view_2, keyboard_view_3 and keyboard_header. All
	 * three widgets share the one listener below.
	 */
	public KhKeyboardView(Activity context, View pv) {
		this.mContext = context;
		this.parentView = pv;
		mNumberKeyboard = new Keyboard(mContext, R.xml.keyboard_symbol_new);
		mLetterKeyboard = new Keyboard(mContext, R.xml.keyboard_word_new);
		mSymbolKeyboard = new Keyboard(mContext, R.xml.keyboard_system);
		mNumberView = parentView.findViewById(R.id.keyboard_view);
		mLetterView = parentView.findViewById(R.id.keyboard_view_2);
		mSymbolView = parentView.findViewById(R.id.keyboard_view_3);

		// mNumberView shows the keyboard_system layout, held in mSymbolKeyboard.
		mNumberView.setKeyboard(mSymbolKeyboard);
		mNumberView.setEnabled(true);
		mNumberView.setPreviewEnabled(true);
		mNumberView.setOnKeyboardActionListener(listener);
		
		mLetterView.setKeyboard(mLetterKeyboard);
		mLetterView.setEnabled(true);
		mLetterView.setPreviewEnabled(true);
		mLetterView.setOnKeyboardActionListener(listener);

		// mSymbolView shows the keyboard_symbol_new layout, held in mNumberKeyboard.
		mSymbolView.setKeyboard(mNumberKeyboard);
		mSymbolView.setEnabled(true);
		mSymbolView.setPreviewEnabled(true);
		mSymbolView.setOnKeyboardActionListener(listener);
		
		// This class only ever hides the header; nothing here makes it visible.
		headerView = parentView.findViewById(R.id.keyboard_header);
	}
	
	public void setOnCallback(OnCallback onCallback) {
		this.onCallback = onCallback;
	}
    /**
     * 显示字母键盘
     */
    private void showLetterView (){
        try {
            // mNumberView is made INVISIBLE, not GONE, so it still takes layout space while the
            // letter view shows.
            if(mLetterView!=null && mNumberView!=null){
                mLetterView.setVisibility(View.VISIBLE);
                mNumberView.setVisibility(View.INVISIBLE);
                mSymbolView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	/**
	 * Type 0 shows the letters, and type 1 shows mNumberView with keyboard_system. Any other
	 * value, for example 2 or -1, shows mSymbolView with keyboard_symbol_new. Only type 1 makes
	 * the number widget fully visible.
	 */
	public void setType(int type){
		if(type==0){
			if(mLetterView!=null && mNumberView!=null){
				mLetterView.setVisibility(View.VISIBLE);
				mNumberView.setVisibility(View.INVISIBLE);
				mSymbolView.setVisibility(View.GONE);
			}
		} else if(type == 1){
			mLetterView.setVisibility(View.GONE);
			mNumberView.setVisibility(View.VISIBLE);
			mSymbolView.setVisibility(View.GONE);

		} else {
			mLetterView.setVisibility(View.GONE);
			mNumberView.setVisibility(View.GONE);
			mSymbolView.setVisibility(View.VISIBLE);
		}
	}

	// Key codes are USB HID usage IDs (4..29 = a..z)
	private KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
		
		// The swipe and onText events do nothing. Only onPress, onRelease and onKey with -104 act.
		@Override
		public void swipeUp() {
		
		}
		
		@Override
		public void swipeRight() {
		
		}
		
		@Override
		public void swipeLeft() {
		
		}
		
		@Override
		public void swipeDown() {
			
		}
		
		@Override
		public void onText(CharSequence text) {
			
		}
		
		@Override
		public void onRelease(int primaryCode) {
			try {
                // A release reports down=false, except for 225, which reports the current isUpper.
                // For example, with isUpper true, releasing 225 sends (true, 225).
                if(primaryCode==225) {
                    onCallback.onItemClick(isUpper, primaryCode);
                } else {
                    onCallback.onItemClick(false, primaryCode);
                }
            } catch (Exception e){
				e.printStackTrace();
			}

		}
		
		@Override
		public void onPress(int primaryCode) {
			// The listener is shared by all three widgets, so the preview switch always changes
			// mLetterView, whichever widget was pressed. The listed codes turn the key preview
			// popup off, and any other code turns it back on.
			if (primaryCode == 225) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 42) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 44) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == -3) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 82) {
                mLetterView.setPreviewEnabled(false);
            } else if(primaryCode == 80) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 81) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 79) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 41) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 43) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 224) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 88) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 226) {
				mLetterView.setPreviewEnabled(false);
			} else if(primaryCode == 7912) {
				mLetterView.setPreviewEnabled(false);
			} else {
				mLetterView.setPreviewEnabled(true);
			}

            try {
                // Every press reports down=true after the preview setting has been applied.
                onCallback.onItemClick(true, primaryCode);
            } catch (Exception e){
                e.printStackTrace();
            }
		}
		
		@Override
		public void onKey(int primaryCode, int[] keyCodes) {
            // Setting the same keyboard again makes the view redraw with the relabelled keys.
            if (primaryCode == -104) {
                try {
                    changeKeyboard();
                    mLetterView.setKeyboard(mLetterKeyboard);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
		}
	};
	/**
	 * Because this is static, the case state outlives any one instance and is shared between
	 * instances. onRelease reads it for key 225.
	 */
	public static boolean isUpper = false;
	/**
	 * Flips isUpper and relabels every key whose first code lies in 4..29. Each code is written
	 * back unchanged, so the callback receives the same code in either case and only the label
	 * changes. Keys with other codes keep their labels.
	 */
	private void changeKeyboard() {
		List<Keyboard.Key> keys = mLetterKeyboard.getKeys();
		if (isUpper == true) {
			isUpper = false;
			for (Keyboard.Key key : keys) {
				if (key.codes[0] == 4) {
					key.label = "a";
					key.codes[0] = 4;
				} else if (key.codes[0] == 5) {
					key.label = "b";
					key.codes[0] = 5;
				} else if (key.codes[0] == 6) {
					key.label = "c";
					key.codes[0] = 6;
				} else if (key.codes[0] == 7) {
					key.label = "d";
					key.codes[0] = 7;
				} else if (key.codes[0] == 8) {
					key.label = "e";
					key.codes[0] = 8;
				} else if (key.codes[0] == 9) {
					key.label = "f";
					key.codes[0] = 9;
				} else if (key.codes[0] == 10) {
					key.label = "g";
					key.codes[0] = 10;
				} else if (key.codes[0] == 11) {
					key.label = "h";
					key.codes[0] = 11;
				} else if (key.codes[0] == 12) {
					key.label = "i";
					key.codes[0] = 12;
				} else if (key.codes[0] == 13) {
					key.label = "j";
					key.codes[0] = 13;
				} else if (key.codes[0] == 14) {
					key.label = "k";
					key.codes[0] = 14;
				} else if (key.codes[0] == 15) {
					key.label = "l";
					key.codes[0] = 15;
				} else if (key.codes[0] == 16) {
					key.label = "m";
					key.codes[0] = 16;
				} else if (key.codes[0] == 17) {
					key.label = "n";
					key.codes[0] = 17;
				} else if (key.codes[0] == 18) {
					key.label = "o";
					key.codes[0] = 18;
				} else if (key.codes[0] == 19) {
					key.label = "p";
					key.codes[0] = 19;
				} else if (key.codes[0] == 20) {
					key.label = "q";
					key.codes[0] = 20;
				} else if (key.codes[0] == 21) {
					key.label = "r";
					key.codes[0] = 21;
				} else if (key.codes[0] == 22) {
					key.label = "s";
					key.codes[0] = 22;
				} else if (key.codes[0] == 23) {
					key.label = "t";
					key.codes[0] = 23;
				} else if (key.codes[0] == 24) {
					key.label = "u";
					key.codes[0] = 24;
				} else if (key.codes[0] == 25) {
					key.label = "v";
					key.codes[0] = 25;
				} else if (key.codes[0] == 26) {
					key.label = "w";
					key.codes[0] = 26;
				} else if (key.codes[0] == 27) {
					key.label = "x";
					key.codes[0] = 27;
				} else if (key.codes[0] == 28) {
					key.label = "y";
					key.codes[0] = 28;
				} else if (key.codes[0] == 29) {
					key.label = "z";
					key.codes[0] = 29;
				}
			}
		} else {
			isUpper = true;
			for (Keyboard.Key key : keys) {
				if (key.codes[0] == 4) {
					key.label = "A";
					key.codes[0] = 4;
				} else if (key.codes[0] == 5) {
					key.label = "B";
					key.codes[0] = 5;
				} else if (key.codes[0] == 6) {
					key.label = "C";
					key.codes[0] = 6;
				} else if (key.codes[0] == 7) {
					key.label = "D";
					key.codes[0] = 7;
				} else if (key.codes[0] == 8) {
					key.label = "E";
					key.codes[0] = 8;
				} else if (key.codes[0] == 9) {
					key.label = "F";
					key.codes[0] = 9;
				} else if (key.codes[0] == 10) {
					key.label = "G";
					key.codes[0] = 10;
				} else if (key.codes[0] == 11) {
					key.label = "H";
					key.codes[0] = 11;
				} else if (key.codes[0] == 12) {
					key.label = "I";
					key.codes[0] = 12;
				} else if (key.codes[0] == 13) {
					key.label = "J";
					key.codes[0] = 13;
				} else if (key.codes[0] == 14) {
					key.label = "K";
					key.codes[0] = 14;
				} else if (key.codes[0] == 15) {
					key.label = "L";
					key.codes[0] = 15;
				} else if (key.codes[0] == 16) {
					key.label = "M";
					key.codes[0] = 16;
				} else if (key.codes[0] == 17) {
					key.label = "N";
					key.codes[0] = 17;
				} else if (key.codes[0] == 18) {
					key.label = "O";
					key.codes[0] = 18;
				} else if (key.codes[0] == 19) {
					key.label = "P";
					key.codes[0] = 19;
				} else if (key.codes[0] == 20) {
					key.label = "Q";
					key.codes[0] = 20;
				} else if (key.codes[0] == 21) {
					key.label = "R";
					key.codes[0] = 21;
				} else if (key.codes[0] == 22) {
					key.label = "S";
					key.codes[0] = 22;
				} else if (key.codes[0] == 23) {
					key.label = "T";
					key.codes[0] = 23;
				} else if (key.codes[0] == 24) {
					key.label = "U";
					key.codes[0] = 24;
				} else if (key.codes[0] == 25) {
					key.label = "V";
					key.codes[0] = 25;
				} else if (key.codes[0] == 26) {
					key.label = "W";
					key.codes[0] = 26;
				} else if (key.codes[0] == 27) {
					key.label = "X";
					key.codes[0] = 27;
				} else if (key.codes[0] == 28) {
					key.label = "Y";
					key.codes[0] = 28;
				} else if (key.codes[0] == 29) {
					key.label = "Z";
					key.codes[0] = 29;
				}
			}
		}

	}
	
	/**
	 * Resets isUpper and restores the lower case key labels. The header is hidden only when one
	 * of the three views was visible.
	 */
	public void hideKeyboard(){
        // Turns upper case labels back to lower case, so the next show starts in lower case.
        if (isUpper) {
            changeKeyboard();
            mLetterView.setKeyboard(mLetterKeyboard);
        }
        isUpper = false;
		try {
            // Only VISIBLE widgets are set to GONE. After showKeyboard, the letter view becomes
            // GONE while the number view stays INVISIBLE and the symbol view stays GONE.
            if(mLetterView.getVisibility() == View.VISIBLE){
                headerView.setVisibility(View.GONE);
                mLetterView.setVisibility(View.GONE);
            }
			if(mNumberView.getVisibility() == View.VISIBLE){
				headerView.setVisibility(View.GONE);
				mNumberView.setVisibility(View.GONE);
			}
			if(mSymbolView.getVisibility() == View.VISIBLE){
				headerView.setVisibility(View.GONE);
				mSymbolView.setVisibility(View.GONE);
			}


		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Always opens the letter layout. The header's visibility is not changed.
	 */
	public void showKeyboard(){
		try {
            showLetterView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * down is true on press and false on release, except that releasing 225 passes isUpper.
	 */
	public interface OnCallback {
	    void onItemClick(boolean down, int keyCode);
    }
}
