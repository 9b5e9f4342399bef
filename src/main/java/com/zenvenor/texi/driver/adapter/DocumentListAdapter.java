/*
 * Lists a driver's required documents. Each row shows the document's name, upload status,
 * thumbnail and an Upload or Update button. A tap on that button reports the row position to a
 * ViewCallback and records the tapped holder in selectedHolder. showPendingDocument later draws a
 * chosen local file into that remembered row and marks it pending. setDocuments swaps in a fresh
 * list from the caller.
 */
package com.zenvenor.texi.driver.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.zenvenor.taxi.driver.R;
import com.zenvenor.texi.driver.api.ViewCallback;
import com.zenvenor.texi.driver.models.documents.Documents;
import com.zenvenor.texi.driver.models.documents.DriverDocumentsListItem;

import java.io.File;
import java.util.List;

public class DocumentListAdapter extends RecyclerView.Adapter<DocumentListAdapter.DocumentHolder> {

    /**
     * This is set only by a button tap while a listener exists. It stays null until then, and
     * while it is null showPendingDocument does nothing.
     */
    private DocumentHolder selectedHolder;
    private List<DriverDocumentsListItem> documents;
    private ViewCallback clickListener;

    public DocumentListAdapter(List<DriverDocumentsListItem> documentsList, ViewCallback listener) {
        this.documents = documentsList;
        this.clickListener = listener;
    }

    @Override
    public DocumentListAdapter.DocumentHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.upload_document_item, parent, false);
        return new DocumentHolder(v);
    }

    @Override
    public void onBindViewHolder(final DocumentHolder holder, final int position) {
        String docName = documents.get(position).getDocumentName();
        Documents doc = documents.get(position).getDocuments();
        holder.documentName.setText(docName);
        // A recycled row drops the image of the document it showed before.
        Picasso.get().cancelRequest(holder.documentImage);
        holder.documentImage.setImageDrawable(null);
        Log.d("DocListAdapter", "onBindViewHolder: " + doc);
        // A non-null Documents object means a file is already on record, so the row shows its
        // status and offers Update. Otherwise it shows the no-document text and offers Upload.
        if (doc != null) {
            String status = doc.getDocumentStatus();
            Log.d("DocListAdapter", "onBindViewHolder: " + status);
            holder.statusText.setText("" + status);
            holder.uploadButton.setText(holder.uploadButton.getResources().getString(R.string.update));

            String imageUrl = doc.getDocumentFile();
            // A null or empty URL starts no load, so the image stays cleared from the step above.
            if (!TextUtils.isEmpty(imageUrl)) {
                RequestCreator picLoad = Picasso.get().load(imageUrl);
                // A height of 0 lets Picasso keep the aspect ratio while it scales the width to
                // 500 pixels.
                picLoad.resize(500, 0);
                picLoad.into(holder.documentImage);
            }
        } else {
            holder.statusText.setText(holder.uploadButton.getResources().getString(R.string.no_document));
            holder.uploadButton.setText(holder.uploadButton.getResources().getString(R.string.upload));
        }

    }

    @Override
    public int getItemCount() {
        if (documents != null) {
            return documents.size();
        }
        return 0;
    }

    /**
     * A null file or no tapped row makes this do nothing. Only the holder's views change and the
     * documents list does not, so the next bind of that position shows the list's own status and
     * image again.
     */
    public void showPendingDocument(File file) {
        if (file != null) {
            if (selectedHolder != null) {
                RequestCreator picLoad = Picasso.get().load(file);
                picLoad.resize(500, 0);
                picLoad.into(selectedHolder.documentImage);
                selectedHolder.statusText.setText(selectedHolder.statusText.getResources().getString(R.string.pending));
            }
        }
    }

    public void setDocuments(List<DriverDocumentsListItem> documentsList) {
        // A null list is ignored, and the current rows stay on screen.
        if (documentsList != null) {
            this.documents = documentsList;
            notifyDataSetChanged();
        }
    }

    public class DocumentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView statusText, uploadButton;
        TextView documentName;
        ImageView documentImage;

        public DocumentHolder(final View view) {
            super(view);
            documentName = view.findViewById(R.id.tv_documentName);
            statusText = view.findViewById(R.id.tv_reqDocStatus);
            documentImage = view.findViewById(R.id.iv_reqDoc_img);
            uploadButton = view.findViewById(R.id.tv_btnReqDoc_upload);
            uploadButton.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // Without a listener the tap is dropped and selectedHolder keeps its earlier value. A
            // later showPendingDocument then draws into that earlier row, or does nothing.
            if (clickListener != null) {
                clickListener.onViewAction(getAdapterPosition(), view);
                // The holder is recorded only after onViewAction returns. A showPendingDocument
                // call made synchronously inside that callback would still see the previous
                // holder.
                selectedHolder = DocumentHolder.this;
            }
        }
    }
}
