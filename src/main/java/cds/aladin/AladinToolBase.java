/*
 * Makes a plane of type 7 that is ready, selectable and viewable at once, with a view model and
 * layer tree bound to the plane stack and view. The labelled constructor also registers the plane
 * in the stack.
 */
package cds.aladin;

public class AladinToolBase extends Plane {

  protected AladinToolBase(Aladin aladin) {
    super();

    setReady(true);

    this.aladin = aladin;

    type = 7;
    viewModel = ViewFactory.create(aladin.planeStack);
    tree = new LayerTree(this, viewModel, aladin.planeStack, aladin.view, aladin);
    selectable = true;
    viewable = true;
  }

  protected AladinToolBase(Aladin aladin, String label) {
    super();

    setReady(true);

    this.aladin = aladin;
    type = 7;
    viewModel = ViewFactory.create(aladin.planeStack);
    setLabel(label);
    tree = new LayerTree(this, viewModel, aladin.planeStack, aladin.view, aladin);
    selectable = true;
    viewable = true;

    aladin.planeStack.register(this);

    Plane ref = aladin.planeStack.getReferencePlane();
    // Sans jeu de filtres valide sur le plan de reference, je cree le mien
    if (ref != null && FilterSet.isValid(ref.filters)) active = false;
    else {
      // Reached when the reference plane is missing or its filters are invalid: this plane then
      // owns a fresh FilterSet and is active, otherwise it stays inactive.
      filters = new FilterSet();
      active = true;
    }
  }


  protected void updateView() {
    // Type 7 from the constructors takes the id-based update below.
    if (type == 0) super.updateView();
    else aladin.view.update(id);
  }

  protected void refreshLayers() {
    for (int i = 0; i < tree.nodes.length; i++) {
      if (tree.nodes[i] instanceof Refreshable) ((Refreshable) (tree.nodes[i])).refresh();
    }
  }

  protected void setActive(boolean flag) {
    if (flag) active = true;
    else active = false;
  }


}
