/*
 * Lists the names of the entries in the "Converted Files" folder on external storage and lets the
 * user open one. onCreateView reads the names through getFileListfromSDCard, posts an EventItems1
 * on the default EventBus when there is at least one, and binds the names to the ListView through
 * an ArrayAdapter. Tapping a row shows a two-option dialog: open the file in an app picked from a
 * chooser, typed by getMimeType, or open the folder. An exception thrown during this setup is
 * caught, so the inflated view is still returned.
 */
package com.dravafen.rakshit.easyFileConverterPaid.Fragments;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravafen.rakshit.easyFileConverterPaid.Models.EventItems1;
import com.dravafen.rakshit.easyFileConverterPaid.R;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConvertedFiles extends Fragment
{
    private View view;
    private ListView mListView;
    private File file;
    private List<String> fileNameList;
    private ArrayAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_converted_files, container, false);
        ButterKnife.bind(this,view);
        try {
            mListView = view.findViewById(R.id.listview);
            // This local array, not the List field of the same name, is what the adapter shows.
            String[] fileNameList = getFileListfromSDCard();
            // The event carries 1, not the count: three files still post EventItems1(1), and an
            // empty folder posts nothing.
            if (fileNameList.length>0){
                EventBus.getDefault().post(new EventItems1(1));
            }
            mAdapter = new ArrayAdapter<String>(
                    getActivity(),
                    android.R.layout.simple_list_item_1,fileNameList);

            mListView.setAdapter(mAdapter);





            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                    // The dialog reports the tapped index, so index 0 must stay Open File and
                    // index 1 Open Location.
                    final CharSequence[] options = {"Open File", "Open Location"};

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (which==0) {
                                // getItemAtPosition(i) returns the adapter's String for row i, and
                                // that String is joined to the directory as the file name.
                                File file = new File(Environment.getExternalStoragePublicDirectory("Converted Files"), adapterView.getItemAtPosition(i).toString());
                                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                                // A file Uri has the file scheme, so getMimeType takes its
                                // extension branch; an unknown extension gives a null type.
                                Uri fileUri = Uri.fromFile(file);
                                Log.i("mime type",getMimeType(fileUri) + " jjjj ");
                                mIntent.setDataAndType(fileUri,getMimeType(fileUri));

                                startActivity(Intent.createChooser(mIntent,"Select"));
                            }else if (which==1){
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    Uri selectedUri = Uri.parse(Environment.getExternalStorageDirectory() + "/Converted Files/");
                                    Log.i("sssssssssss", selectedUri + "");
                                    // Only an app that handles the resource/folder type can take
                                    // this intent; with none, startActivity throws
                                    // ActivityNotFoundException and the catch shows a toast.
                                    intent.setDataAndType(selectedUri, "resource/folder");

                                    startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(getActivity(), "Their is no file manager", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                    builder.show();

                 }
            });

        }catch (Exception e){

        }
        return view;
    }
    /**
     * A content Uri asks the ContentResolver for its type; any other Uri has its extension taken
     * from its text and looked up, so report.PDF gives PDF, lowercased to pdf, giving
     * application/pdf.
     */
    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getActivity().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri
                    .toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }
    /**
     * Returns every entry name in the folder, subfolders included, in the order listFiles gives; a
     * missing folder gives an empty array, never null, so onCreateView can read its length.
     */
    private String[] getFileListfromSDCard()
    {
        String [] theNamesOfFiles;

        File dir = new File(Environment.getExternalStorageDirectory(), "Converted Files");
        File [] filelist = dir.listFiles();
        // listFiles gives null while the directory doesn't exist yet.
        if (filelist == null) filelist = new File[0];

        theNamesOfFiles = new String[filelist.length];

        for(int i=0; i<theNamesOfFiles.length; i++)
        {
            theNamesOfFiles[i] = filelist[i].getName();
        }
        if (theNamesOfFiles == null) {
            theNamesOfFiles=null;
        }
        return theNamesOfFiles;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentPagerItem.getPosition(getArguments());


    }

    @Override
    public void onStart() {
        super.onStart();

    }
}
