// Stand-in for the Zendesk UI kit's attachment menu actions.
package zendesk.commonui;

public interface b_2 {
    void onSelectDocumentClicked();

    void onSelectMediaClicked();

    void onTakePhotoClicked();
}
