"""Which part (GUIDE.md, "Parts") owns a path of the tree."""


def part(path):
    if path.startswith('stubs/'):
        return 'libraries'
    p = path.split('src/main/java/', 1)[-1]
    top = p.split('/')[0]
    if top == 'app':
        c = p.split('/')[1][0].lower()
        return 'app-a' if c <= 'd' else 'app-b' if c <= 'm' else 'app-c'
    if p.startswith('id/co/alrozo/feature/'):
        return 'feature'
    if top == 'id':
        return 'alrozo'
    return 'pkg-a' if top[0].lower() <= 'g' else 'pkg-b'


PARTS = ['app-a', 'app-b', 'app-c', 'pkg-a', 'pkg-b', 'feature', 'alrozo', 'libraries']
