// Replacement (stubs/): a storage file chooser, an androidx.appcompat AlertDialog listing one folder of external storage at a time; written from its callers in this app.
package c.c.a;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class j_2 {

    private final Activity activity;
    private final a_2 translations;
    private final boolean single;
    private final File root = Environment.getExternalStorageDirectory();
    private final ArrayList<String> chosen = new ArrayList<>();
    private f_2 onCancel;
    private h_2 onSelectOne;
    private g_2 onSelectMany;
    private AlertDialog dialog;

    private j_2(d_2 builder) {
        this.activity = builder.activity;
        this.translations = builder.translations;
        this.single = builder.single;
    }

    public void a(f_2 onCancel) {
        this.onCancel = onCancel;
    }

    public void a(h_2 onSelectOne) {
        this.onSelectOne = onSelectOne;
    }

    public void a(g_2 onSelectMany) {
        this.onSelectMany = onSelectMany;
    }

    /** Shows the chooser at the top of external storage. */
    public void a() {
        show(root);
    }

    private void show(File folder) {
        final List<File> entries = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File x, File y) {
                    if (x.isDirectory() != y.isDirectory()) return x.isDirectory() ? -1 : 1;
                    return x.getName().compareToIgnoreCase(y.getName());
                }
            });
            entries.addAll(Arrays.asList(files));
        }
        boolean hasUp = !folder.equals(root) && folder.getParentFile() != null;
        if (hasUp) entries.add(0, folder.getParentFile());
        String[] labels = new String[entries.size()];
        boolean[] checked = new boolean[entries.size()];
        for (int i = 0; i < labels.length; i++) {
            File file = entries.get(i);
            labels[i] = hasUp && i == 0 ? ".." : file.isDirectory() ? file.getName() + "/" : file.getName();
            checked[i] = chosen.contains(file.getAbsolutePath());
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(folder.getAbsolutePath())
                .setNegativeButton(translations.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        onCancel.a();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        onCancel.a();
                    }
                });
        if (single) {
            builder.setItems(labels, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    open(entries.get(which));
                }
            });
        } else {
            builder.setMultiChoiceItems(labels, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface d, int which, boolean isChecked) {
                    open(entries.get(which));
                }
            });
            builder.setPositiveButton(translations.select, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    onSelectMany.a(new ArrayList<>(chosen));
                }
            });
        }
        dialog = builder.show();
    }

    /** A folder is entered; a file is delivered (single mode) or toggled in the selection. */
    private void open(File file) {
        if (file.isDirectory()) {
            dialog.dismiss();
            show(file);
        } else if (single) {
            dialog.dismiss();
            onSelectOne.a(file.getAbsolutePath());
        } else if (!chosen.remove(file.getAbsolutePath())) {
            chosen.add(file.getAbsolutePath());
        }
    }

    public interface f_2 {
        void a();
    }

    public interface h_2 {
        void a(String path);
    }

    public interface g_2 {
        void a(ArrayList<String> paths);
    }

    public static class d_2 {
        private Activity activity;
        private a_2 translations;
        private boolean single;

        public d_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        public d_2 a(a_2 translations) {
            this.translations = translations;
            return this;
        }

        /** One file only: a tap on a file delivers it. By default several files are ticked and confirmed. */
        public d_2 b() {
            this.single = true;
            return this;
        }

        // Options of a fuller chooser (its own fragment, scale, folder mode, extra views) that this
        // dialog has no use for: taken and not used. It always picks files.
        public d_2 a(FragmentManager fragmentManager) {
            return this;
        }

        public d_2 a(float scale) {
            return this;
        }

        public d_2 a(String type) {
            return this;
        }

        public d_2 a(boolean value) {
            return this;
        }

        public d_2 b(boolean value) {
            return this;
        }

        public j_2 a() {
            return new j_2(this);
        }
    }
}
