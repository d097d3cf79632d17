package com.DrameRo;

public final class R {
	
	private R() {
	}

	
	public static final class string {
        private string() {
        }
        
	    public static final int menu_settings = 0x7f0d006b;
        public static final int app_name=0x7f0d0032;
        public static final int hello_world=0x7f0d005b; 
	}

	public static final class style {
		private style() {
		}
		public static final int AppBaseTheme = 0x7f0e0006;
		    public static final int AppTheme = 0x7f0e0007;
	}

}
