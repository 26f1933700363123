package com.elbeza.ocbotonera2;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app1=0x7f020000;
        public static final int boton=0x7f020001;
        public static final int boton13=0x7f020002;
        public static final int fondo=0x7f020003;
        public static final int fondo2=0x7f020004;
        public static final int fondo3=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int icon=0x7f020007;
        public static final int ringtone=0x7f020008;
        public static final int texttone=0x7f020009;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int s1=0x7f040000;
        public static final int s10=0x7f040001;
        public static final int s11=0x7f040002;
        public static final int s12=0x7f040003;
        public static final int s13=0x7f040004;
        public static final int s14=0x7f040005;
        public static final int s15=0x7f040006;
        public static final int s16=0x7f040007;
        public static final int s17=0x7f040008;
        public static final int s18=0x7f040009;
        public static final int s19=0x7f04000a;
        public static final int s2=0x7f04000b;
        public static final int s20=0x7f04000c;
        public static final int s21=0x7f04000d;
        public static final int s22=0x7f04000e;
        public static final int s23=0x7f04000f;
        public static final int s24=0x7f040010;
        public static final int s25=0x7f040011;
        public static final int s26=0x7f040012;
        public static final int s3=0x7f040013;
        public static final int s4=0x7f040014;
        public static final int s5=0x7f040015;
        public static final int s6=0x7f040016;
        public static final int s7=0x7f040017;
        public static final int s8=0x7f040018;
        public static final int s9=0x7f040019;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
