/*
 * Chains six identical null checks on context accessors and overrides the six lifecycle callbacks
 * of a plain Activity. verifyContextOne tests six accessors in a fixed order and returns true when
 * all give values. On any null it defers to verifyContextTwo, and so on through verifyContextSix,
 * whose failure path ends in isFallback, which yields false. Each lifecycle override calls its
 * super method first and then reads accessors into locals; the class declares no fields, so no
 * state passes between methods.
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

    public class ContextChainActivity extends Activity {
        /**
         * The nested ifs act as a short-circuit AND: the first null skips the remaining tests, and
         * control drops to the next link instead of returning false.
         */
        public boolean verifyContextOne() {
            if (getApplication() != null) {
                if (getApplicationContext() != null) {
                    if (getApplicationInfo() != null) {
                        if (getBaseContext() != null) {
                            // getClass() on a live object never returns null, so this test always
                            // passes; the result turns on the other five accessors.
                            if (getClass() != null) {
                                if (getClassLoader() != null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }

            // Each link repeats the same six tests, so a later link can only answer differently if
            // an accessor's result changes between calls. In the worst case, a null class loader
            // every time, the chain runs six passes of six tests, 36 in all, before returning
            // false.
            return verifyContextTwo();
        }

        /**
         * Second link, reached only after verifyContextOne met a null; it runs the same tests in
         * the same order.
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
         * Third link; whatever it returns passes back unchanged through every earlier caller.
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
         * Final link: its failure path calls isFallback rather than another check, so the chain is
         * at most six passes deep.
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

            // The chain returns false only when all six passes met a null, and only because
            // isFallback yields false.
            return isFallback();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // super.onCreate runs first, as Activity requires of this override. The accessors that
            // follow are read into locals only and dropped on return, so nothing here changes what
            // later callbacks see.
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
            // Opens with getWindowManager, the accessor onCreate ends on, and closes with
            // getChangingConfigurations, which onResume opens with; each callback overlaps the
            // next one in this way.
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
            // Closes with getContentResolver, the accessor onPause opens with.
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
            // Closes with getLastNonConfigurationInstance, which onStop reads first.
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
            // Closes with getLayoutInflater, which onDestroy reads first.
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
            // Last callback: super.onDestroy still runs before any accessor, and
            // getCallingActivity, read last, appears in no other callback.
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
         * Constant false; as the final step of verifyContextSix it decides the chain's result
         * whenever every pass hits a null. It is public and not final, so a subclass that
         * overrides it changes that outcome.
         */
        public boolean isFallback() {
            return false;
        }
    }
