// Replacement (stubs/): StorageChooser, a storage file chooser, an androidx.appcompat AlertDialog listing one folder of external storage at a time; written from its callers in this app.
package com.codekidlabs.storagechooser;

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

public class StorageChooser {

    private final Activity activity;
    private final Content translations;
    private final boolean single;
    private final File root = Environment.getExternalStorageDirectory();
    private final ArrayList<String> chosen = new ArrayList<>();
    private OnCancelListener onCancel;
    private OnSelectListener onSelectOne;
    private OnMultipleSelectListener onSelectMany;
    private AlertDialog dialog;

    private StorageChooser(Builder builder) {
        this.activity = builder.activity;
        this.translations = builder.translations;
        this.single = builder.single;
    }

    public void setOnCancelListener(OnCancelListener onCancel) {
        this.onCancel = onCancel;
    }

    public void setOnSelectListener(OnSelectListener onSelectOne) {
        this.onSelectOne = onSelectOne;
    }

    public void setOnMultipleSelectListener(OnMultipleSelectListener onSelectMany) {
        this.onSelectMany = onSelectMany;
    }

    /** Shows the chooser at the top of external storage. */
    public void show() {
        // This opens the top of external storage at once, while the library's chooser first shows
        // an overview of the storages.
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
                        onCancel.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        onCancel.onCancel();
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
                    onSelectMany.onDone(new ArrayList<>(chosen));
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
            onSelectOne.onSelect(file.getAbsolutePath());
        } else if (!chosen.remove(file.getAbsolutePath())) {
            chosen.add(file.getAbsolutePath());
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }

    public interface OnSelectListener {
        void onSelect(String path);
    }

    public interface OnMultipleSelectListener {
        void onDone(ArrayList<String> paths);
    }

    public static class Builder {
        private Activity activity;
        private Content translations;
        private boolean single;

        public Builder withActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder withContent(Content translations) {
            this.translations = translations;
            return this;
        }

        /** One file only: a tap on a file delivers it. By default several files are ticked and confirmed. */
        public Builder disableMultiSelect() {
            this.single = true;
            return this;
        }

        // Options of a fuller chooser (its own fragment, scale, folder mode, extra views) that this
        // dialog has no use for: taken and not used. It always picks files.
        public Builder withFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        public Builder setMemoryBarHeight(float scale) {
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public Builder withMemoryBar(boolean value) {
            return this;
        }

        public Builder allowCustomPath(boolean value) {
            return this;
        }

        public StorageChooser build() {
            return new StorageChooser(this);
        }
    }
}
