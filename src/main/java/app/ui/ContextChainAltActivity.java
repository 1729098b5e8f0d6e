/*
 * Runs six chained null checks over context accessors and overrides the six lifecycle callbacks of
 * a plain Activity. verifyContextOne returns true when all six accessors, tested in a fixed order,
 * give values. Otherwise it passes control to verifyContextTwo, and onward to verifyContextSix,
 * which ends in isFallback and so false. Every lifecycle override calls its super method before
 * reading accessors into locals, and with no fields declared, nothing carries over from one method
 * to another.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

    public class ContextChainAltActivity extends Activity {
        /**
         * Each nested if must hold for the next to be tested; a null at any level abandons this
         * pass and falls through to the following link rather than answering false.
         */
        public boolean verifyContextOne() {
            if (getApplication() != null) {
                if (getApplicationContext() != null) {
                    if (getApplicationInfo() != null) {
                        if (getBaseContext() != null) {
                            // A running object's getClass() cannot be null, so only the other five
                            // accessors can make this pass fail.
                            if (getClass() != null) {
                                if (getClassLoader() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            // The next link reruns exactly these tests, so it can only succeed where this one
            // failed if some accessor's answer changed in between. The deepest path is six full
            // passes, 36 tests, ending in false.
            return verifyContextTwo();
        }

        /**
         * Second link, entered only when the first found a null.
         */
        public boolean verifyContextTwo() {
            if (getApplication() != null) {
                if (getApplicationContext() != null) {
                    if (getApplicationInfo() != null) {
                        if (getBaseContext() != null) {
                            if (getClass() != null) {
                                if (getClassLoader() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return verifyContextThree();
        }

        /**
         * Third link; its result is returned as is through the links that called it.
         */
        public boolean verifyContextThree() {
            if (getApplication() != null) {
                if (getApplicationContext() != null) {
                    if (getApplicationInfo() != null) {
                        if (getBaseContext() != null) {
                            if (getClass() != null) {
                                if (getClassLoader() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return verifyContextFour();
        }

        public boolean verifyContextFour() {
            if (getApplication() != null) {
                if (getApplicationContext() != null) {
                    if (getApplicationInfo() != null) {
                        if (getBaseContext() != null) {
                            if (getClass() != null) {
                                if (getClassLoader() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return verifyContextFive();
        }

        public boolean verifyContextFive() {
            if (getApplication() != null) {
                if (getApplicationContext() != null) {
                    if (getApplicationInfo() != null) {
                        if (getBaseContext() != null) {
                            if (getClass() != null) {
                                if (getClassLoader() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            return verifyContextSix();
        }

        /**
         * Last link: instead of a seventh check its failure path returns isFallback, capping the
         * chain at six passes.
         */
        public boolean verifyContextSix() {
            if (getApplication() != null) {
                if (getApplicationContext() != null) {
                    if (getApplicationInfo() != null) {
                        if (getBaseContext() != null) {
                            if (getClass() != null) {
                                if (getClassLoader() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            // Reached only after six failed passes; the chain's false comes from isFallback.
            return isFallback();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // super.onCreate comes first, as Activity requires for this override. The values read
            // afterwards live only in locals that vanish on return, so this callback leaves
            // nothing for later ones.
            super.onCreate(savedInstanceState);
            Window window = getWindow();
            Application application = getApplication();
            Context appContext = getApplicationContext();
            ApplicationInfo appInfo = getApplicationInfo();
            Context baseContext = getBaseContext();
            Class<?> clazz = getClass();
            ClassLoader classLoader = getClassLoader();
            WindowManager windowManager = getWindowManager();
        }

        @Override
        public void onStart() {
            // Starts with getWindowManager, which onCreate read last, and ends with
            // getChangingConfigurations, which onResume reads first; consecutive callbacks share
            // one accessor like this.
            super.onStart();
            WindowManager windowManager = getWindowManager();
            Application application = getApplication();
            Context appContext = getApplicationContext();
            ApplicationInfo appInfo = getApplicationInfo();
            Context baseContext = getBaseContext();
            Class<?> clazz = getClass();
            ClassLoader classLoader = getClassLoader();
            int configChanges = getChangingConfigurations();
        }

        @Override
        public void onResume() {
            // Ends with getContentResolver, the first accessor onPause reads.
            super.onResume();
            int configChanges = getChangingConfigurations();
            Application application = getApplication();
            Context appContext = getApplicationContext();
            ApplicationInfo appInfo = getApplicationInfo();
            Context baseContext = getBaseContext();
            Class<?> clazz = getClass();
            ClassLoader classLoader = getClassLoader();
            ContentResolver contentResolver = getContentResolver();
        }

        @Override
        public void onPause() {
            // Ends with getLastNonConfigurationInstance, onStop's first read.
            super.onPause();
            ContentResolver contentResolver = getContentResolver();
            Application application = getApplication();
            Context appContext = getApplicationContext();
            ApplicationInfo appInfo = getApplicationInfo();
            Context baseContext = getBaseContext();
            Class<?> clazz = getClass();
            ClassLoader classLoader = getClassLoader();
            Object nonConfigInstance = getLastNonConfigurationInstance();
        }

        @Override
        public void onStop() {
            // Ends with getLayoutInflater, onDestroy's first read.
            super.onStop();
            Object nonConfigInstance = getLastNonConfigurationInstance();
            Application application = getApplication();
            Context appContext = getApplicationContext();
            ApplicationInfo appInfo = getApplicationInfo();
            Context baseContext = getBaseContext();
            Class<?> clazz = getClass();
            ClassLoader classLoader = getClassLoader();
            LayoutInflater layoutInflater = getLayoutInflater();
        }

        @Override
        public void onDestroy() {
            // Final callback; super.onDestroy precedes every read, and getCallingActivity, read
            // last, is used nowhere else in the class.
            super.onDestroy();
            LayoutInflater layoutInflater = getLayoutInflater();
            Application application = getApplication();
            Context appContext = getApplicationContext();
            ApplicationInfo appInfo = getApplicationInfo();
            Context baseContext = getBaseContext();
            Class<?> clazz = getClass();
            ClassLoader classLoader = getClassLoader();
            ComponentName callingActivity = getCallingActivity();
        }

        /**
         * Always false and reached only at the end of verifyContextSix, so it fixes what the chain
         * returns when every pass fails. Being public and non-final, it can be overridden by a
         * subclass to alter that result.
         */
        public boolean isFallback() {
            return false;
        }
    }
